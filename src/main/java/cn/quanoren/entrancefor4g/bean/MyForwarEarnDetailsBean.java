/*
 * Plain data holder for one row of earnings details: seven private fields on top of BaseEnity,
 * each read or overwritten by its own getter and setter with no checks or conversion.
 */
package cn.quanoren.entrancefor4g.bean;

public class MyForwarEarnDetailsBean extends BaseEnity {
    private String NickName;//呢称
    private String HeadImage;//头像
    /**
     * Kept as text rather than a number, so any sum or comparison of views has to parse it first.
     */
    private String ViewCount;//阅读量
    /**
     * The only numeric field in this bean: it reads 0.0 until set, while every String field here
     * reads null until set.
     */
    private double Amount;//收益
    private String ShareType;//分享到哪里
    private String City;//城市
    private String CreateDate;//时间

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String viewCount) {
        ViewCount = viewCount;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String shareType) {
        ShareType = shareType;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
