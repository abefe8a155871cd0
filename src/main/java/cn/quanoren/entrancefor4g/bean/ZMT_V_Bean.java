/*
 * Describes one media account: its user id, name, tag, intro, image, address, category and
 * operator, plus a subscription flag. All fields are Strings on top of BaseEnity, with plain
 * accessors and a toString that lists them.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZMT_V_Bean extends BaseEnity {
    private String UserId; //用户ID


    private String MediaName;//媒体名称
    private String MediaTag;//媒体标签
    private String MediaIntro;//媒体介绍
    private String MediaImage;//媒体头像

    private String Address;//地址
    private String Category;//分类
    private String OperatorName;//运营商



    /**
     * Declared as a String rather than a boolean, so what the flag means depends on the text the
     * caller stores; it defaults to null, not false.
     */
    private String isSubscribe;//  是否已经订阅过此站点


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMediaName() {
        return MediaName;
    }

    public void setMediaName(String mediaName) {
        MediaName = mediaName;
    }

    public String getMediaTag() {
        return MediaTag;
    }

    public void setMediaTag(String mediaTag) {
        MediaTag = mediaTag;
    }

    public String getMediaIntro() {
        return MediaIntro;
    }

    public void setMediaIntro(String mediaIntro) {
        MediaIntro = mediaIntro;
    }

    public String getMediaImage() {
        return MediaImage;
    }

    public void setMediaImage(String mediaImage) {
        MediaImage = mediaImage;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    /**
     * Because the field has a lower-case is prefix and a String type, the accessors are
     * getIsSubscribe and setIsSubscribe, not the isX form used for boolean properties.
     */
    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * Unlike the other fields, isSubscribe is printed without quotes, so a null shows as
     * isSubscribe=null and any other value shows bare.
     */
    @Override
    public String toString() {
        return "ZMT_V_Bean{" +
                "UserId='" + UserId + '\'' +
                ", MediaName='" + MediaName + '\'' +
                ", MediaTag='" + MediaTag + '\'' +
                ", MediaIntro='" + MediaIntro + '\'' +
                ", MediaImage='" + MediaImage + '\'' +
                ", Address='" + Address + '\'' +
                ", Category='" + Category + '\'' +
                ", OperatorName='" + OperatorName + '\'' +
                ", isSubscribe=" + isSubscribe +
                '}';
    }
}
