/*
 * Models one item of a news feed list. It carries every field of ArticleListBean except Url, plus
 * a second title WTitle, the IPId, and recommendation data: the recommending user's nickname, the
 * number of recommenders and an isRecommend flag. All values are stored and returned unchanged by
 * simple getters and setters, and the class is Serializable through BaseEnity.
 */
package cn.quanoren.entrancefor4g.bean;

import java.util.List;

public class ArticleNewsListBean extends BaseEnity {
    private String WTitle;
    /**
     * Holds a nickname only, not a user id; it is null until set.
     */
    private String RecommendUser;           //推荐用户昵称
    /**
     * Held as a String, so the count must be parsed before any arithmetic; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String RecommendCount;      //推荐人数
    private String IPId;
    /**
     * isRecommend is an int flag that stays 0 when it is never set, which matches an explicit 0.
     */
    private int isRecommend;
    private String ArticleId;
    private String UserId;
    private String Category;
    private String Title;
    private String Abstract;
    private String TitleImage;
    private int ImageCount;
    private String ArticleUrl;
    private int isUrl;
    private String MediaName;
    private String MediaImage;
    /**
     * Typed Object as in ArticleListBean, so the stored value keeps whatever runtime type it was
     * given.
     */
    private Object OrgType;
    private String Source;
    private String CreateDate;
    private int isExtend;
    private int ShareAmount;
    /**
     * TitleImageSet keeps the list reference passed to the setter with no copy made; null means no
     * list was set.
     */
    private List<String> TitleImageSet;

    public String getRecommendUser() {
        return RecommendUser;
    }

    public void setRecommendUser(String recommendUser) {
        RecommendUser = recommendUser;
    }

    public String getRecommendCount() {
        return RecommendCount;
    }

    public void setRecommendCount(String recommendCount) {
        RecommendCount = recommendCount;
    }

    public String getIPId() {
        return IPId;
    }

    public void setIPId(String IPId) {
        this.IPId = IPId;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * The accessors keep the WTitle capitalisation, so they are named getWTitle and setWTitle.
     */
    public String getWTitle() {
        return WTitle;
    }

    public void setWTitle(String WTitle) {
        this.WTitle = WTitle;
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

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public void setTitleImage(String titleImage) {
        TitleImage = titleImage;
    }

    public int getImageCount() {
        return ImageCount;
    }

    public void setImageCount(int imageCount) {
        ImageCount = imageCount;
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

    public Object getOrgType() {
        return OrgType;
    }

    public void setOrgType(Object orgType) {
        OrgType = orgType;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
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

    public int getShareAmount() {
        return ShareAmount;
    }

    public void setShareAmount(int shareAmount) {
        ShareAmount = shareAmount;
    }

    public List<String> getTitleImageSet() {
        return TitleImageSet;
    }

    public void setTitleImageSet(List<String> titleImageSet) {
        TitleImageSet = titleImageSet;
    }
}
