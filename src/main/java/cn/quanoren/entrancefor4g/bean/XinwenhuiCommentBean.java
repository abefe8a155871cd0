/*
 * Holds one comment record on top of BaseEnity: ids that tie it to a module, a content item and a
 * member, plus the text, the reply time and the commenter's name and image, all stored as Strings
 * with plain accessors.
 */
package cn.quanoren.entrancefor4g.bean;

/**
 * 新闻汇评论
 */
public class XinwenhuiCommentBean extends BaseEnity{
    private String ID;
    private String  Module;
    /**
     * ContentId and MemberId are Strings, so checks on them must use equals rather than ==.
     */
    private String  ContentId;
    private String  MemberId;
    private String  Content;
    /**
     * ReplyTime is stored as unparsed text; any sorting or formatting by time has to parse it
     * first.
     */
    private String  ReplyTime;
    private String  UserName;
    private String  Img;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }
}
