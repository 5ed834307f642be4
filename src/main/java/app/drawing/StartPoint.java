/*
 * A bare pair of public float coordinates with no behaviour. Both default to zero.
 */
package app.drawing;

public class StartPoint {
    public float startX;
    public float startY;
}
