/*
 * Wraps one ret string, set once in the constructor and returned by getRet.
 */
package cn.quanoren.entrancefor4g.bean.event;

public class tixian_event {
    private String ret;

    public tixian_event(String ret) {
        this.ret = ret;
    }

    public String getRet() {
        return ret;
    }
}
