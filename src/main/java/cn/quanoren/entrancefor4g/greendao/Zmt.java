/*
 * A read-only account entry: UserId, MediaName, MediaIntro, MediaImage and isSubscribe.
 * isSubscribe is a string, so it must be compared as text, e.g. "0".equals(getIsSubscribe()).
 */
package cn.quanoren.entrancefor4g.greendao;

/**
 * A self-media account of ZmtMedia "List"; isSubscribe "0" means not subscribed.
 */
public class Zmt {
    private String UserId;
    private String MediaName;
    private String MediaIntro;
    private String MediaImage;
    private String isSubscribe;

    public String getUserId() { return UserId; }

    public String getMediaName() { return MediaName; }

    public String getMediaIntro() { return MediaIntro; }

    public String getMediaImage() { return MediaImage; }

    public String getIsSubscribe() { return isSubscribe; }
}
