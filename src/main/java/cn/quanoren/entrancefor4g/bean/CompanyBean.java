/*
 * A company's app name and image address, both strings with getters only.
 */
package cn.quanoren.entrancefor4g.bean;

public class CompanyBean extends BaseEnity {
    private String AppName;
    private String Img;

    public String getAppName() {
        return AppName;
    }

    public String getImg() {
        return Img;
    }
}
