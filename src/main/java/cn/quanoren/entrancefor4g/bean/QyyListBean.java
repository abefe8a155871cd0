package cn.quanoren.entrancefor4g.bean;

public class QyyListBean extends BaseEnity {
    private String Name;
    private String Icon;
    private String Intro;
    private String LinkUrl;
    private String Download;
    private String Level;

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

    public String getDownload() {
        return Download;
    }

    public String getLevel() {
        return Level;
    }
}
