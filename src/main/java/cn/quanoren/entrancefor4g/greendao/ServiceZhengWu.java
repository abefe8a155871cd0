/*
 * Holds Id, Url, MediaName and MediaImage strings with getters only, so values arrive only through
 * parsing.
 */
package cn.quanoren.entrancefor4g.greendao;

/**
 * A government account tile of ZwhIndex "New".
 */
public class ServiceZhengWu {
    private String Id;
    private String Url;
    private String MediaName;
    private String MediaImage;

    public String getId() { return Id; }

    public String getUrl() { return Url; }

    public String getMediaName() { return MediaName; }

    public String getMediaImage() { return MediaImage; }
}
