/*
 * Holds a topic company's id, name, logo and a Url on top of BaseEnity; each setter comes before
 * its getter and simply stores the value.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZTCompanyBean extends BaseEnity {

    private String AppId; //专题公司ID
    private String AppName; //专题公司名称
    private String Img; //专题公司logo

    private String Url;

    /**
     * The parameters share the field names, so this. is required; without it each assignment would
     * write the parameter to itself.
     */
    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getAppName() {
        return AppName;
    }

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
