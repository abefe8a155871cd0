/*
 * One earnings-history entry: a double Amount, a Status string and a CreateDate string, with
 * getters only.
 */
package cn.quanoren.entrancefor4g.bean;

public class MyEarnHistory extends BaseEnity {
    private double Amount;
    private String Status;
    private String CreateDate;

    public double getAmount() {
        return Amount;
    }

    public String getStatus() {
        return Status;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
