/*
 * Holds a tile's Title and Img strings; with no setters, these fields are filled only by parsing.
 */
package cn.quanoren.entrancefor4g.bean;

public class LifeEntrance extends BaseEnity {
    private String Title;
    private String Img;

    public String getTitle() {
        return Title;
    }

    public String getImg() {
        return Img;
    }
}
