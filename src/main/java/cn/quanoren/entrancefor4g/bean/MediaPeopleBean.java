/*
 * Describes a media profile with UserId, MediaName, MediaImage, MediaIntro, Verified, ArticleCount
 * and ViewCount, each a String behind a getter and setter, plus a toString that lists all seven.
 */
package cn.quanoren.entrancefor4g.bean;

public class MediaPeopleBean extends BaseEnity {

    private String UserId;
    private String MediaName;
    private String MediaImage;
    private String MediaIntro;
    /**
     * Verified is a String, so callers compare its text rather than test a boolean; it is null
     * until set.
     */
    private String Verified;
    /**
     * ArticleCount and ViewCount are Strings: parse them before arithmetic, and expect null when a
     * value was never set.
     */
    private String ArticleCount;
    private String ViewCount;


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getMediaName() {
        return MediaName;
    }

    public void setMediaName(String MediaName) {
        this.MediaName = MediaName;
    }

    public String getMediaImage() {
        return MediaImage;
    }

    public void setMediaImage(String MediaImage) {
        this.MediaImage = MediaImage;
    }

    public String getMediaIntro() {
        return MediaIntro;
    }

    public void setMediaIntro(String MediaIntro) {
        this.MediaIntro = MediaIntro;
    }

    public String getVerified() {
        return Verified;
    }

    public void setVerified(String Verified) {
        this.Verified = Verified;
    }

    public String getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(String ArticleCount) {
        this.ArticleCount = ArticleCount;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }

    @Override
    public String toString() {
        return "MediaPeopleBean{" +
                "UserId='" + UserId + '\'' +
                ", MediaName='" + MediaName + '\'' +
                ", MediaImage='" + MediaImage + '\'' +
                ", MediaIntro='" + MediaIntro + '\'' +
                ", Verified='" + Verified + '\'' +
                ", ArticleCount='" + ArticleCount + '\'' +
                ", ViewCount='" + ViewCount + '\'' +
                '}';
    }
}
