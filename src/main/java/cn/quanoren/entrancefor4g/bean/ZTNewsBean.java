/*
 * Holds one topic news item, with its id, title, content, image, date, owning company id and a
 * Url, as Strings on top of BaseEnity; each field has a getter and setter that only store or
 * return it.
 */
package cn.quanoren.entrancefor4g.bean;

/**
 * 专题新闻实体类
 */
public class ZTNewsBean extends BaseEnity {


    private String NewsId;//新闻ID
    private String Title;//新闻标题
    private String Content;//内容
    private String TitleImage;//图片
    private String CreateDate;//时间
    /**
     * AppId has the same name and meaning as AppId in ZTCompanyBean; this bean does not check that
     * the two values match.
     */
    private String AppId;//公司ID
    private String Url;

    public String getUrl() {
        return Url;
    }

    /**
     * This setter takes a lower-case parameter and assigns without this., while the other setters
     * reuse the field name and therefore need this.
     */
    public void setUrl(String url) {
        Url = url;
    }

    public void setNewsId(String NewsId) {
        this.NewsId = NewsId;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setTitleImage(String TitleImage) {
        this.TitleImage = TitleImage;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppId() {
        return AppId;
    }


}
