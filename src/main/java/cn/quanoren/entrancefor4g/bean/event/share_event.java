/*
 * Holds one ret string, fixed at construction and read through getRet.
 */
package cn.quanoren.entrancefor4g.bean.event;

public class share_event {
    private String ret;

    public share_event(String ret) {
        this.ret = ret;
    }

    public String getRet() {
        return ret;
    }
}
