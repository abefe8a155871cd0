/*
 * Holds a subscribed media account's user id, name, image and intro on top of BaseEnity, with
 * plain getters and setters and a toString that lists the fields.
 */
package cn.quanoren.entrancefor4g.bean;

public class SubscriBean extends BaseEnity{
    private String UserId;
    private String MediaName;
    private String MediaImage;
    private String MediaIntro;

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

    public String getMediaIntro() {
        return MediaIntro;
    }

    public void setMediaIntro(String mediaIntro) {
        MediaIntro = mediaIntro;
    }

    /**
     * Lists the four fields in declaration order with each value in quotes, so a null prints as
     * 'null'; fields from BaseEnity are left out.
     */
    @Override
    public String toString() {
        return "SubscriBean{" +
                "UserId='" + UserId + '\'' +
                ", MediaName='" + MediaName + '\'' +
                ", MediaImage='" + MediaImage + '\'' +
                ", MediaIntro='" + MediaIntro + '\'' +
                '}';
    }
}
