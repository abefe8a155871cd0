/*
 * Holds a media account's user id, name and image on top of BaseEnity; the three String fields
 * have plain getters and setters, no toString override, and each is null until set.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZWHCompanyBean extends BaseEnity {
    private String  UserId;
    private String  MediaName;
    private String  MediaImage;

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

    public String getMediaImage() {
        return MediaImage;
    }

    public void setMediaImage(String mediaImage) {
        MediaImage = mediaImage;
    }
}
