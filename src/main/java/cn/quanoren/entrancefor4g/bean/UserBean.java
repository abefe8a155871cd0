/*
 * A user record of MemberId, Username, NickName, Icon and Email. Username, NickName and Icon can
 * be read and changed, while Email can only be set here. UserBeanWhat overrides getMemberId, so a
 * UserBean reference may answer with a UserId instead of MemberId.
 */
package cn.quanoren.entrancefor4g.bean;

public class UserBean extends BaseEnity {
    private String MemberId;
    private String Username;
    private String NickName;
    private String Icon;
    private String Email;

    public String getMemberId() {
        return MemberId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }
}
