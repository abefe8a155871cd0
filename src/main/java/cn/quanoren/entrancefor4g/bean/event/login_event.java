/*
 * Holds an int ret set by the constructor; it has no getter.
 */
package cn.quanoren.entrancefor4g.bean.event;

public class login_event {
    private int ret;

    public login_event(int ret) {
        this.ret = ret;
    }
}
