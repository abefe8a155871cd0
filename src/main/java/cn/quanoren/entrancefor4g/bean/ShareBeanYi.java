/*
 * Has the same shape as ShareBean, a name plus an int icon with a two-argument constructor and an
 * empty one, but it is a separate type, so an instance of one cannot be passed where the other is
 * expected.
 */
package cn.quanoren.entrancefor4g.bean;

public class ShareBeanYi {
    private String share_name;
    private int share_icon;

    public ShareBeanYi(String share_name, int share_icon) {
        this.share_name = share_name;
        this.share_icon = share_icon;
    }

    /**
     * Leaves share_name null and share_icon 0 until the setters are called.
     */
    public ShareBeanYi() {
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
