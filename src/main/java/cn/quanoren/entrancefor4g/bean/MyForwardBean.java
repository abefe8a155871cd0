/*
 * Holds one forwarded article together with its share count, earnings and running totals, on top
 * of BaseEnity. Each field has a getter and setter with no validation, so values come back exactly
 * as they were set.
 */
package cn.quanoren.entrancefor4g.bean;

/**
 * 我的转发（文章转发）
 */
public class MyForwardBean extends BaseEnity{
    private String ArticleId; //文章ID
    private String Title;  //标题
    private String TitleImage; //标题图
    private String CreateDate; //发布时间

    /**
     * ShareCount is an int and Amount a double, both zero until set; the three totals below are
     * Strings and stay null until set.
     */
    private int ShareCount;  //转发（被分享）量
    private double Amount; //收益

    private String AllView;//总阅读
    private String AllCount; //总赞数
    private String AllShareCount; //总转发数

    /**
     * ExtendStatus is a free-form String, not a boolean, so the bean accepts any text for it.
     */
    private String ExtendStatus;//是否推广

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAllCount() {
        return AllCount;
    }

    public void setAllCount(String allCount) {
        AllCount = allCount;
    }

    public String getAllView() {
        return AllView;
    }

    public void setAllView(String allView) {
        AllView = allView;
    }

    public String getAllShareCount() {
        return AllShareCount;
    }

    public void setAllShareCount(String allShareCount) {
        AllShareCount = allShareCount;
    }

    /**
     * ShareCount is a per-article int kept apart from the String total AllShareCount; setting one
     * never updates the other.
     */
    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getExtendStatus() {
        return ExtendStatus;
    }

    public void setExtendStatus(String extendStatus) {
        ExtendStatus = extendStatus;
    }
}
