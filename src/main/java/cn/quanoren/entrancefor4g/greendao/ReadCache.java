/*
 * A READ_CACHE row: a Long key id, set on insert, and the ArticleId string.
 */
package cn.quanoren.entrancefor4g.greendao;

/**
 * An article the user has opened.
 */
public class ReadCache {
    private Long id;
    private String ArticleId;

    public String getArticleId() { return ArticleId; }

    public void setArticleId(String articleId) { ArticleId = articleId; }
}
