/*
 * A mutable 2D point whose coordinates both start at 0 and are always set together through setPos.
 */
package app.drawing;

public class PositionPoint {
    private float PosX = 0f;
    private float PosY = 0f;

    public float getPosX() {
        return PosX;
    }

    public float getPosY() {
        return PosY;
    }

    public void setPos(float posX, float posY) {
        PosX = posX;
        PosY = posY;
    }
}
