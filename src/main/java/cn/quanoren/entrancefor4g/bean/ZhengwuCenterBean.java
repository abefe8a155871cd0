/*
 * A media account profile: MediaImage, OperatorPhone, MediaName and MediaIntro. All are strings
 * with getters and no setters, so they are filled only by parsing.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZhengwuCenterBean extends BaseEnity {
    private String MediaImage;
    private String OperatorPhone;
    private String MediaName;
    private String MediaIntro;

    public String getMediaImage() {
        return MediaImage;
    }

    public String getOperatorPhone() {
        return OperatorPhone;
    }

    public String getMediaName() {
        return MediaName;
    }

    public String getMediaIntro() {
        return MediaIntro;
    }
}
