/*
 * A news item that inherits News's settable Date and adds ID, Url, Category, Title, Img and
 * UpdateDate. It has no setters of its own, so those fields are filled only by parsing.
 */
package cn.quanoren.entrancefor4g.bean;

public class NewsHomeImgBean extends News {
    private String ID;
    private String Url;
    private String Category;
    private String Title;
    private String Img;
    private String UpdateDate;

    public String getID() {
        return ID;
    }

    public String getUrl() {
        return Url;
    }

    public String getCategory() {
        return Category;
    }

    public String getTitle() {
        return Title;
    }

    public String getImg() {
        return Img;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }
}
