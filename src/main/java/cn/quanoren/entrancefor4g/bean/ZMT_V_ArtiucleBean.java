/*
 * One article entry: ArticleId, Title, CreateDate and Img, all strings with getters only, so
 * values arrive only through parsing.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZMT_V_ArtiucleBean extends BaseEnity {
    private String ArticleId;
    private String Title;
    private String CreateDate;
    private String Img;

    public String getArticleId() {
        return ArticleId;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getImg() {
        return Img;
    }
}
