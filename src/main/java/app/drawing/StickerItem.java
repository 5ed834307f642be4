/*
 * Describes one placed sticker: its name, category name, colour and a 3×3 transform kept as nine
 * floats. The transform is held as plain numbers and rebuilt into an android.graphics.Matrix
 * whenever it is asked for.
 */
package app.drawing;

import android.graphics.Matrix;

public class StickerItem {

    private String stickerName;

    private Matrix lastDownMatrix;

    private int colorSticker = -1;

    /**
     * Nine values in Matrix.getValues order. They are all zero until a matrix or an array is set.
     */
    private float[] stickerMatrix = new float[9];

    public StickerItem() {
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public int getColorSticker() {
        return colorSticker;
    }

    public void setColorSticker(int colorSticker) {
        this.colorSticker = colorSticker;
    }


    /**
     * Copies the matrix values into stickerMatrix straight away. The Matrix reference is also
     * kept, but getMatrix reads only the array. After setStickerMatrix, this call writes into that
     * same caller-supplied array.
     */
    public void setLastDownMatrix(Matrix matrix) {
        this.lastDownMatrix = matrix;
        lastDownMatrix.getValues(stickerMatrix);
    }

    /**
     * Builds a new Matrix on each call, so editing the returned Matrix leaves the sticker's stored
     * values unchanged.
     */
    public Matrix getMatrix(){
        Matrix matrix = new Matrix();
        matrix.setValues(stickerMatrix);
        return matrix;
    }

    /**
     * Keeps the caller's array reference, and its length is not checked here.
     */
    public void setStickerMatrix(  float[] values) {
        this.stickerMatrix = values;
    }
    private String stickerNameCategories;

    public String getStickerNameCategories() {
        return stickerNameCategories;
    }

    public void setStickerNameCategories(String stickerNameCategories) {
        this.stickerNameCategories = stickerNameCategories;
    }

}
