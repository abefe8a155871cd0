/*
 * Carries one Type string, fixed when constructed and read back through getType.
 */
package cn.quanoren.entrancefor4g.bean;

public class OrderChange {
    private String Type;

    public OrderChange(String Type) {
        this.Type = Type;
    }

    public String getType() {
        return Type;
    }
}
