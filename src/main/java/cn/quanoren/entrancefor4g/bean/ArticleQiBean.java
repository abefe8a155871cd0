/*
 * Models a compact article record with ids, author, title, abstract, link and share data, each
 * held in a private field behind a plain getter and setter. Unlike ArticleDetails, isUrl is a
 * String here, while isExtend and ShareAmount stay int.
 */
package cn.quanoren.entrancefor4g.bean;

public class ArticleQiBean extends BaseEnity {
    /**
     * Id and ArticleId are separate fields, and nothing in this class copies one into the other.
     */
    private String Id;
    private String UserId;
    private String OrgType;
    private String Title;
    private String Abstract;
    private String ArticleUrl;     //跳转地址
    private int isExtend;
    /**
     * ShareAmount reads 0 when unset, which is the same as a real zero.
     */
    private int ShareAmount;   //文章分享数
    private String IPId;
    /**
     * This is a String flag, so checks must compare text with equals; it is null, not 0, when
     * unset.
     */
    private String isUrl;
    private String ArticleId;
    private String CreateDate;  //创建日期

    public String getIPId() {
        return IPId;
    }

    public void setIPId(String IPId) {
        this.IPId = IPId;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public String getArticleUrl() {
        return ArticleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        ArticleUrl = articleUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getIsExtend() {
        return isExtend;
    }

    public void setIsExtend(int isExtend) {
        this.isExtend = isExtend;
    }

    public String getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(String isUrl) {
        this.isUrl = isUrl;
    }

    public String getOrgType() {
        return OrgType;
    }

    public void setOrgType(String orgType) {
        OrgType = orgType;
    }

    public int getShareAmount() {
        return ShareAmount;
    }

    public void setShareAmount(int shareAmount) {
        ShareAmount = shareAmount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
