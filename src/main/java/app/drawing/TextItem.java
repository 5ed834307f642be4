/*
 * Describes one text element drawn along a path: the path's start points, a per-character position
 * list, a list of rectangle bounds, the text itself, and its font index, colours and size. It is a
 * plain holder. The lists start null and the setters store them by reference, so whichever code
 * fills them is responsible for keeping them consistent with each other and with the text.
 */
package app.drawing;

import java.util.List;

public class TextItem {
    private List<StartPoint> coordinatePathList;
    private List<PositionPoint> translateDataList;//vi tri cua tung chu
    private List<RectBounds> pathQuadDataList;
    /**
     * A new item starts with the same text that EditorState uses as its default textShape.
     */
    private String editText = "Draw a line with your finger";
    private int fontPosition = 1;
    /**
     * Both colours start at -1, which as a packed Android ARGB int has every bit set, that is
     * opaque white.
     */
    private int colorText = -1;
    private int colorGlow = -1;
    /**
     * The default size is 50, while the font index starts at 1, not 0.
     */
    private int sizeText = 50;

    public TextItem() {

    }

    public List<StartPoint> getCoordinatePathList() {
        return coordinatePathList;
    }

    public void setCoordinatePathList(List<StartPoint> coordinatePathList) {
        this.coordinatePathList = coordinatePathList;
    }

    public List<PositionPoint> getTranslateDataList() {
        return translateDataList;
    }

    public void setTranslateDataList(List<PositionPoint> translateDataList) {
        this.translateDataList = translateDataList;
    }

    public int getSizeText() {
        return sizeText;
    }

    public void setSizeText(int sizeText) {
        this.sizeText = sizeText;
    }


    public List<RectBounds> getPathQuadDataList() {
        return pathQuadDataList;
    }

    public void setPathQuadDataList(List<RectBounds> pathQuadDataList) {
        this.pathQuadDataList = pathQuadDataList;
    }

    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }

    public int getFontPosition() {
        return fontPosition;
    }

    public void setFontPosition(int fontPosition) {
        this.fontPosition = fontPosition;
    }
    public int getColorText() {
        return colorText;
    }

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }
    public int getColorGlow() {
        return colorGlow;
    }

    public void setColorGlow(int colorGlow) {
        this.colorGlow = colorGlow;
    }
}
