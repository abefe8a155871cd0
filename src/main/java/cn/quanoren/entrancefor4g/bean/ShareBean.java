/*
 * Pairs a share option's display name with an int icon value. Unlike most beans here it does not
 * extend BaseEnity, and it offers both a filling constructor and an empty one.
 */
package cn.quanoren.entrancefor4g.bean;

/**
 * 分享底部菜单Bean
 */
public class ShareBean {
    private String share_name;
    /**
     * An int, so an icon that was never set reads as 0.
     */
    private int share_icon;

    public ShareBean(String share_name, int share_icon) {
        this.share_name = share_name;
        this.share_icon = share_icon;
    }

    public ShareBean() {
    }

    public String getShare_name() {
        return share_name;
    }

    public void setShare_name(String share_name) {
        this.share_name = share_name;
    }

    public int getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(int share_icon) {
        this.share_icon = share_icon;
    }
}
