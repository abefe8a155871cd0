/*
 * Pairs an Img string with a Url string; both start null and change only through their setters.
 */
package cn.quanoren.entrancefor4g.bean;

public class LifeBannerBean extends BaseEnity {

    private String Img;
    private String Url;

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getImg() {
        return Img;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getUrl() {
        return Url;
    }
}
