/*
 * Read-only record of one comment: its Id, the ArticleId, ArticleUrl and ArticleTitle it belongs
 * to, its Content and CreateDate. All are strings with getters only, so the values come only from
 * parsing a response.
 */
package cn.quanoren.entrancefor4g.bean;

public class MyCommenBean extends BaseEnity {
    private String Id;
    private String ArticleId;
    private String ArticleUrl;
    private String ArticleTitle;
    private String Content;
    private String CreateDate;

    public String getId() {
        return Id;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public String getArticleUrl() {
        return ArticleUrl;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
