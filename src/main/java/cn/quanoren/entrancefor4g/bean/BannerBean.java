/*
 * A banner's image address (Img, which NetworkImageHolderView loads) and its Url, both exposed
 * through getters only.
 */
package cn.quanoren.entrancefor4g.bean;

public class BannerBean extends BaseEnity {
    private String Img;
    private String Url;

    public String getImg() {
        return Img;
    }

    public String getUrl() {
        return Url;
    }
}
