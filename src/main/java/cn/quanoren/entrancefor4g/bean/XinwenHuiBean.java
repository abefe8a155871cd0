/*
 * One news list entry built on News, with title, intro, category, image, two link fields, a news
 * type and several dates beside the inherited Date. Only u and the inherited Date can be changed
 * after parsing; every other field is read-only.
 */
package cn.quanoren.entrancefor4g.bean;

public class XinwenHuiBean extends News {
    private String ID;
    /**
     * Distinct from ID: Java names are case sensitive, so each one is matched to its own key and
     * the key a response lacks stays null.
     */
    private String Id;
    private String Title;
    private String Intro;
    private String Category;
    private String Img;
    private String Url;
    private String LinkUrl;
    private String NewsType;
    /**
     * The only field here with a setter, so callers can replace it after parsing.
     */
    private String u;
    private String d;
    private String CreateTime;
    private String ArticleDate;

    public String getID() {
        return ID;
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getIntro() {
        return Intro;
    }

    public String getCategory() {
        return Category;
    }

    public String getImg() {
        return Img;
    }

    public String getUrl() {
        return Url;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getNewsType() {
        return NewsType;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getD() {
        return d;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getArticleDate() {
        return ArticleDate;
    }
}
