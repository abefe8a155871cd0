/*
 * Holds one list entry for a media account's article: title, category, ids, view count, creation
 * date, and the account's name and image, all as Strings on top of BaseEnity. Each field has a
 * getter and setter that store or return it unchanged, and toString prints every field.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZMTBean  extends BaseEnity{
    private String Title;  //标题
    private String Category;//分类

    private String UserId;
    private String ArticleId;//文章ID
    private String MediaAccount;//媒体账号
    /**
     * View is a String, so a view count must be parsed before any arithmetic or numeric sort.
     */
    private String View;

    private String MediaName;//呢称

    private String Img;//标题图
    private String CreateDate;//创建时间
    private String MediaImage;//媒体头像


    /**
     * The accessors do not follow the field order: UserId, ArticleId and MediaAccount come first,
     * and toString uses this accessor order rather than the declaration order.
     */
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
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

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getView() {
        return View;
    }

    public void setView(String view) {
        View = view;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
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

    /**
     * Prints the ten fields in accessor order with each value in quotes, so a null shows as
     * 'null'; fields from BaseEnity are not included.
     */
    @Override
    public String toString() {
        return "ZMTBean{" +
                "UserId='" + UserId + '\'' +
                ", ArticleId='" + ArticleId + '\'' +
                ", MediaAccount='" + MediaAccount + '\'' +
                ", Title='" + Title + '\'' +
                ", Img='" + Img + '\'' +
                ", Category='" + Category + '\'' +
                ", View='" + View + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", MediaName='" + MediaName + '\'' +
                ", MediaImage='" + MediaImage + '\'' +
                '}';
    }
}
