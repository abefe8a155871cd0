/*
 * Carries a Type and a position index; only the position has a getter.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZanEvent {
    private String Type;
    private int pos;

    public ZanEvent(String Type, int pos) {
        this.Type = Type;
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
