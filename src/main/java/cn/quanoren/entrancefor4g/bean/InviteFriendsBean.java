/*
 * Carries invite data: the invite link and share image, two counts, an isInvited flag and a list
 * of PeopleMessage entries for the helping friends, which InviteFriendsAdapter displays as rows.
 * It does not extend BaseEnity, so unlike the other beans it is not Serializable.
 */
package cn.quanoren.entrancefor4g.bean;

import java.util.List;

public class InviteFriendsBean {
    private String InviteUrl;    //邀请好友的连接
    private String InviteImage;  //分享出的图片
    private String InviteNum;
    /**
     * isInvited is an int flag that reads 0 when never set.
     */
    private int isInvited;
    /**
     * Num and InviteNum are Strings, so numeric use needs parsing, and either may be null.
     */
    private String Num;    //总共助力人数
    private List<PeopleMessage> list;  //助力好友集合

    public String getInviteUrl() {
        return InviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        InviteUrl = inviteUrl;
    }

    public String getInviteImage() {
        return InviteImage;
    }

    public void setInviteImage(String inviteImage) {
        InviteImage = inviteImage;
    }

    public String getInviteNum() {
        return InviteNum;
    }

    public void setInviteNum(String inviteNum) {
        InviteNum = inviteNum;
    }

    public int getIsInvited() {
        return isInvited;
    }

    public void setIsInvited(int isInvited) {
        this.isInvited = isInvited;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public List<PeopleMessage> getList() {
        return list;
    }

    public void setList(List<PeopleMessage> list) {
        this.list = list;
    }


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * InviteFriendsBean; creating one directly needs outer.new PeopleMessage().
     */
    public class PeopleMessage {
        private String UserId;
        private String NickName;
        private String HeadImage;
        private String CreateDate;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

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

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }
    }
}
