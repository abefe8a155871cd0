/*
 * One direct-search match: the Title ZhiDaResultActivity lists and the Url it opens.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZhidaListBean extends BaseEnity {
    private String Title;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }
}
