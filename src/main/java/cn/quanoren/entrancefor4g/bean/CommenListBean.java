/*
 * One comment as CommentAdapter shows it: the poster's nickname, the head image address, the text
 * and the creation date, each a string read through a getter.
 */
package cn.quanoren.entrancefor4g.bean;

public class CommenListBean extends BaseEnity {
    private String NickName;
    private String HeadImage;
    private String Content;
    private String CreateDate;

    public String getNickName() {
        return NickName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
