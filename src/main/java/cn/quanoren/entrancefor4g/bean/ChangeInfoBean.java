/*
 * Holds one account record as Strings behind getters and setters: ID, MemberId, UserName,
 * Password, NickName, Email, Img, Sex, CreateTime, UserType and CheckLogin. Every field stays raw
 * text and is null until set, and toString joins all eleven fields in declaration order.
 */
package cn.quanoren.entrancefor4g.bean;

public class ChangeInfoBean extends BaseEnity{

    /**
     * ID and MemberId are independent fields; setting one leaves the other unchanged.
     */
    private String ID;
    private String MemberId;
    private String UserName;
    private String Password;
    private String NickName;
    private String Email;
    private String Img;
    private String Sex;
    private String CreateTime;
    private String UserType;
    /**
     * CheckLogin is a String, so any flag it carries must be compared as text.
     */
    private String CheckLogin;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getPassword() {
        return Password;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmail() {
        return Email;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getImg() {
        return Img;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getSex() {
        return Sex;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getUserType() {
        return UserType;
    }

    public void setCheckLogin(String CheckLogin) {
        this.CheckLogin = CheckLogin;
    }

    public String getCheckLogin() {
        return CheckLogin;
    }

    @Override
    public String toString() {
        return "ChangeInfoBean{" +
                "ID='" + ID + '\'' +
                ", MemberId='" + MemberId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Password='" + Password + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Email='" + Email + '\'' +
                ", Img='" + Img + '\'' +
                ", Sex='" + Sex + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", UserType='" + UserType + '\'' +
                ", CheckLogin='" + CheckLogin + '\'' +
                '}';
    }
}
