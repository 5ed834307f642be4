/*
 * Holds the drawing editor's saved state: sticker and text item lists, a shape position list, an
 * image path, the chosen shape and text, a free-draw flag, a filter index and four float
 * adjustments. It is a plain holder with no logic of its own. Each setter stores the value it is
 * given as is, and list setters keep the caller's list itself rather than a copy.
 */
package app.drawing;

import java.util.List;

public class EditorState {

    /**
     * All three lists start null, not empty, so any code reading their elements must check for
     * null until a setter has run.
     */
    private List<StickerItem> stickerList = null;
    private List<TextItem> textDataList;
    private List<PositionPoint> trranslate_ShapeList;
    private String imageURI;//path image

    /**
     * A fresh state starts with shape position 0, free-draw mode on and the same default text that
     * TextItem starts with.
     */
    private int positionShape = 0;
    private boolean isFreeDrawMode = true;
    private String textShape = "Draw a line with your finger";

    /**
     * The filter index and the four adjustments all start at -1 rather than the zero Java would
     * give them. Code reading a fresh state sees -1 until a setter runs.
     */
    private int positionFilter = -1;
    private float contrast = -1f;
    private float sharpen = -1f;
    private float exposure = -1f;
    private float blur = -1f;

    public int getPositionShape() {
        return positionShape;
    }

    public boolean isFreeDrawMode() {
        return isFreeDrawMode;
    }

    public void setPositionShape(int positionShape) {
        this.positionShape = positionShape;
    }

    public void setFreeDrawMode(boolean freeDrawMode) {
        isFreeDrawMode = freeDrawMode;
    }

    public String getTextShape() {
        return textShape;
    }

    public void setTextShape(String textShape) {
        this.textShape = textShape;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this state
     * directly.
     */
    public List<PositionPoint> getTrranslateShapeList() {
        return trranslate_ShapeList;
    }

    public void setTrranslateShapeList(List<PositionPoint> trranslate_ShapeList) {
        this.trranslate_ShapeList = trranslate_ShapeList;
    }

    public List<TextItem> getTextDataList() {
        return textDataList;
    }

    public void setTextDataList(List<TextItem> textDataList) {
        this.textDataList = textDataList;
    }

    public float getBlur() {
        return blur;
    }
    public List<StickerItem> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<StickerItem> stickerList) {
        this.stickerList = stickerList;
    }
    public void setBlur(float blur) {
        this.blur = blur;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getExposure() {
        return exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }


    public String getImageURI() {
        return imageURI;
    }

    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }

    public int getPositionFilter() {
        return positionFilter;
    }

    public void setPositionFilter(int positionFilter) {
        this.positionFilter = positionFilter;
    }

    public float getSharpen() {
        return sharpen;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }
}
