/*
 * Extends UserBean with ret, UserId, HeadImage and Verified. getMemberId returns UserId, so an
 * instance read as a UserBean still yields an id even though its own MemberId is never set. ret
 * and Verified are ints that stay 0 when never assigned.
 */
package cn.quanoren.entrancefor4g.bean;

public class UserBeanWhat extends UserBean {
    private int ret;
    private String UserId;
    private String HeadImage;
    private int Verified;

    /**
     * LoginOthers caches this bean under "user" too, where it is read as a UserBean; its UserId is
     * the member id.
     */
    @Override
    public String getMemberId() {
        return UserId;
    }

    public int getRet() {
        return ret;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public int getVerified() {
        return Verified;
    }
}
