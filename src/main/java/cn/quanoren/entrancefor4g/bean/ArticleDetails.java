/*
 * Holds the full record of one article as plain fields, each read and written only through its
 * matching getter and setter, with no checks or conversion. It extends BaseEnity, so instances are
 * Serializable and can be passed whole between components. Compared with the list beans it adds
 * the body Content and the comment settings, and it keeps OrgType as a String rather than an
 * Object.
 */
package cn.quanoren.entrancefor4g.bean;

public class ArticleDetails extends BaseEnity {
    /**
     * AllowComment is a String, not a boolean, so callers must compare its text; it stays null
     * until set.
     */
    private String AllowComment;   //是否允许评论
    /**
     * CommentCount is an int and reads 0 when never set, so a missing value and a real zero look
     * the same.
     */
    private int CommentCount;  //评论数量
    private String ArticleId;

    public String getAllowComment() {
        return AllowComment;
    }

    public void setAllowComment(String allowComment) {
        AllowComment = allowComment;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    private String UserId;
    private String Category;
    private String Title;
    private String TitleImage;
    private String Content;
    private String OrgType;
    private String ArticleUrl;
    /**
     * isUrl and isExtend are int flags here and default to 0. ArticleQiBean keeps isUrl as a
     * String instead, so a value cannot be copied between the two without conversion.
     */
    private int isUrl;
    private String IPId;
    private String MediaName;
    private String MediaImage;
    /**
     * CreateDate is kept as raw text; this class does no date parsing or time zone handling.
     */
    private String CreateDate;
    private String Source;
    private int isExtend;

    public int getShareAmount() {
        return ShareAmount;
    }

    public void setShareAmount(int shareAmount) {
        ShareAmount = shareAmount;
    }

    /**
     * Declared after its accessors, which is harmless in Java; the getter above returns this
     * value, or 0 if it was never set.
     */
    private int ShareAmount;   //文章分享数
    private String Abstract;    //文章摘要

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public void setTitleImage(String titleImage) {
        TitleImage = titleImage;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getOrgType() {
        return OrgType;
    }

    public void setOrgType(String orgType) {
        OrgType = orgType;
    }

    public String getArticleUrl() {
        return ArticleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        ArticleUrl = articleUrl;
    }

    public int getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(int isUrl) {
        this.isUrl = isUrl;
    }

    public String getIPId() {
        return IPId;
    }

    public void setIPId(String IPId) {
        this.IPId = IPId;
    }

    public String getMediaName() {
        return MediaName;
    }

    public void setMediaName(String mediaName) {
        MediaName = mediaName;
    }

    public String getMediaImage() {
        return MediaImage;
    }

    public void setMediaImage(String mediaImage) {
        MediaImage = mediaImage;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getIsExtend() {
        return isExtend;
    }

    public void setIsExtend(int isExtend) {
        this.isExtend = isExtend;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is named anAbstract because abstract is a reserved word in Java.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }
}
