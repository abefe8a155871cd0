/*
 * Carries the full record of one media article: its ids and account, then title, image, category,
 * body, view count, status and date, then the account's display name and avatar. All thirteen
 * fields are Strings on top of BaseEnity, each with a getter and setter that only store or return
 * the value. toString joins all thirteen in declaration order.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZMTDetailsBean extends BaseEnity {
    /**
     * Id and ArticleId are separate fields, and setting one leaves the other unchanged, so callers
     * must fill each one they need.
     */
    private String Id;

    private String ArticleId; //文章ID

    private String UserId;
    private String MediaAccount; //媒体账号
    private String Title;  //标题
    private String TitleImage; //标题图
    private String Category; //类别
    private String Content; //内容
    /**
     * View and Status are uninterpreted Strings; any numeric or state check on them is up to the
     * code that reads them.
     */
    private String View;
    private String Status;//状态
    private String CreateDate; //创建时间

    /**
     * AccountName and HeadImage are set on their own, apart from MediaAccount above; the bean does
     * nothing to keep them consistent with each other.
     */
    private String AccountName;//媒体名称
    private String HeadImage;//媒体头像

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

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

    public String getMediaAccount() {
        return MediaAccount;
    }

    public void setMediaAccount(String mediaAccount) {
        MediaAccount = mediaAccount;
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

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getView() {
        return View;
    }

    public void setView(String view) {
        View = view;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    /**
     * Content is printed in full among the quoted values, so the result grows with the length of
     * the body text; a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "ZMTDetailsBean{" +
                "Id='" + Id + '\'' +
                ", ArticleId='" + ArticleId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", MediaAccount='" + MediaAccount + '\'' +
                ", Title='" + Title + '\'' +
                ", TitleImage='" + TitleImage + '\'' +
                ", Category='" + Category + '\'' +
                ", Content='" + Content + '\'' +
                ", View='" + View + '\'' +
                ", Status='" + Status + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", AccountName='" + AccountName + '\'' +
                ", HeadImage='" + HeadImage + '\'' +
                '}';
    }
}
