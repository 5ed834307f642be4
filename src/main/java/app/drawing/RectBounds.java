/*
 * Stores the four float edges of a rectangle in single-letter fields. setBounds fills them in
 * left, top, right, bottom order, and the getters read them back.
 */
package app.drawing;

public class RectBounds {
    private float X;
    private float Y;
    private float Z;
    private float D;

    public RectBounds() {

    }

    public float getBottom() {
        return D;
    }

    public float getLeft() {
        return X;
    }

    public float getTop() {
        return Y;
    }

    public float getRight() {
        return Z;
    }

    /**
     * The values are kept exactly as given, with no check that left ≤ right or top ≤ bottom.
     */
    public void setBounds(float left, float top, float right, float bottom) {
        this.X = left;
        this.Y = top;
        this.Z = right;
        this.D = bottom;

    }
}
