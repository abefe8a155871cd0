/*
 * Entity of the COLLECT_CACHE table. CollectCacheDao reads and writes these exact private field
 * names through reflection, so renaming a field breaks building the dao.
 */
package cn.quanoren.entrancefor4g.greendao;

/**
 * A collected article: a local row (id) or a PersonFavorite record (ID) parsed by Gson.
 */
public class CollectCache {
    /**
     * Row key at ordinal 0: it is null until insert, when EntityDao writes the new row id here.
     */
    private Long id;
    /**
     * Separate from id: the PersonFavorite record's ID, stored in its own TEXT column.
     */
    private String ID;
    private String ArticleId;
    private String ArticleUrl;
    private String Title;
    private String Abstract;
    private String CreateDate;
    private String IPId;
    /**
     * An int, so its column is INTEGER NOT NULL and an unset value is stored as 0.
     */
    private int isExtend;
    private String OrgType;
    private String UserId;
    private String ShareAmount;

    public String getID() { return ID; }

    public String getArticleId() { return ArticleId; }

    public void setArticleId(String articleId) { ArticleId = articleId; }

    public String getArticleUrl() { return ArticleUrl; }

    public void setArticleUrl(String articleUrl) { ArticleUrl = articleUrl; }

    public String getTitle() { return Title; }

    public void setTitle(String title) { Title = title; }

    public String getAbstract() { return Abstract; }

    public void setAbstract(String anAbstract) { Abstract = anAbstract; }

    public String getCreateDate() { return CreateDate; }

    public void setCreateDate(String createDate) { CreateDate = createDate; }

    public void setIPId(String IPId) { this.IPId = IPId; }

    public void setIsExtend(int isExtend) { this.isExtend = isExtend; }

    public void setOrgType(String orgType) { OrgType = orgType; }

    public void setUserId(String userId) { UserId = userId; }

    public void setShareAmount(String shareAmount) { ShareAmount = shareAmount; }
}
