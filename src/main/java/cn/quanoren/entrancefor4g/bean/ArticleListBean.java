/*
 * Models one entry in an article list: media name and image, title, abstract, category, cover
 * images and link data, all stored as raw values behind getters and setters. It shares most field
 * names with ArticleDetails but has no Content or comment data, and it adds Url, ImageCount and a
 * TitleImageSet list. OrgType is typed Object, so whatever value is stored comes back unchanged,
 * and callers must check its runtime type before using it.
 */
package cn.quanoren.entrancefor4g.bean;

import java.util.List;

public class ArticleListBean extends BaseEnity {
    private String UserId;
    private String MediaName;
    private String MediaImage;
    /**
     * Because the type is Object, getOrgType may return a String, a number or null depending on
     * what was stored; cast only after an instanceof check.
     */
    private Object OrgType;
    private String ArticleId;
    private String Category;
    private String Title;

    /**
     * Url is separate from ArticleUrl. Both are independent Strings, and setting one never changes
     * the other.
     */
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    private String Abstract;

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

    private String TitleImage;
    /**
     * ImageCount is an int that reads 0 when unset. Nothing ties it to the size of TitleImageSet,
     * so the two can disagree.
     */
    private int ImageCount;
    private String ArticleUrl;
    private int isUrl;
    private String Source;
    private String CreateDate;
    private int isExtend;
    private int ShareAmount;
    /**
     * The list is stored by reference: setTitleImageSet keeps the caller's list and
     * getTitleImageSet returns that same object, so edits made through either side are shared. It
     * is null until set.
     */
    private List<String> TitleImageSet;

    public List<String> getTitleImageSet() {
        return TitleImageSet;
    }

    public void setTitleImageSet(List<String> titleImageSet) {
        TitleImageSet = titleImageSet;
    }
}
