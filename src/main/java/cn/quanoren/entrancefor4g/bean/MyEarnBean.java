/*
 * One earning entry: a Title, an Amount held as a double and a CreateDate string, all read-only.
 */
package cn.quanoren.entrancefor4g.bean;

public class MyEarnBean extends BaseEnity {
    private String Title;
    private double Amount;
    private String CreateDate;

    public String getTitle() {
        return Title;
    }

    public double getAmount() {
        return Amount;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
