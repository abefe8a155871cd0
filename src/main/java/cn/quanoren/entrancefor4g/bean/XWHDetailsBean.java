/*
 * Detail of one article: Title, ArticleSource, ArticleDate, Img, Content and d. All are read-only
 * strings filled by parsing, and getD returns the field d unchanged.
 */
package cn.quanoren.entrancefor4g.bean;

public class XWHDetailsBean extends BaseEnity {
    private String Title;
    private String ArticleSource;
    private String ArticleDate;
    private String Img;
    private String Content;
    private String d;

    public String getTitle() {
        return Title;
    }

    public String getArticleSource() {
        return ArticleSource;
    }

    public String getArticleDate() {
        return ArticleDate;
    }

    public String getImg() {
        return Img;
    }

    public String getContent() {
        return Content;
    }

    public String getD() {
        return d;
    }
}
