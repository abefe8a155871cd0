/*
 * Describes one life category: its Cat, Color, Img and a list of Keys strings, with a toString
 * that prints all four fields.
 */
package cn.quanoren.entrancefor4g.bean;

import java.util.List;

public class LifeCate extends BaseEnity {

    private String Cat;
    private String Color;
    private String Img;
    /**
     * Keys stores the caller's list reference unchanged. It is null until set, and toString then
     * prints Keys=null.
     */
    private List<String> Keys;

    public void setCat(String Cat) {
        this.Cat = Cat;
    }

    public String getCat() {
        return Cat;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public String getColor() {
        return Color;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getImg() {
        return Img;
    }

    public void setKeys(List<String> Keys) {
        this.Keys = Keys;
    }

    public List<String> getKeys() {
        return Keys;
    }

    @Override
    public String toString() {
        return "LifeCate{" +
                "Cat='" + Cat + '\'' +
                ", Color='" + Color + '\'' +
                ", Img='" + Img + '\'' +
                ", Keys=" + Keys +
                '}';
    }
}
