/*
 * A featured light-app entry: ID, Name, Icon, Intro and LinkUrl, read-only. QyyListBean extends
 * it, so any change to these fields also changes every list entry.
 */
package cn.quanoren.entrancefor4g.bean;

public class QyyJingXuanBean extends BaseEnity {
    private String ID;
    private String Name;
    private String Icon;
    private String Intro;
    private String LinkUrl;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public String getIntro() {
        return Intro;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
