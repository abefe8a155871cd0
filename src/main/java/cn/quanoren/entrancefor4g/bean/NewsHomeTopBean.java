/*
 * Holds a single news item as nineteen String fields on top of the News superclass. Each field has
 * a getter and setter that only read or overwrite it, and toString prints all nineteen in
 * declaration order. Because every field is a String, any numeric or date handling of values such
 * as CategorySort or ArticleDate is left to the code that reads them.
 */
package cn.quanoren.entrancefor4g.bean;

public class NewsHomeTopBean extends News{
    private String ID;
    private String Title;
    private String ArticleSource;
    private String Category;
    private String CategorySort;
    private String Intro;
    private String Img;
    private String ThumbImg;
    private String Content;
    private String LinkUrl;
    private String NewsType;
    private String ArticleDate;
    private String Top;
    private String T;
    private String Point;
    private String TopTime;

    /**
     * u and d are lower-case while T is upper-case, yet their accessors getU, getD and getT differ
     * only in the letter, so keep them apart when mapping fields.
     */
    private String u;
    private String d;
    private String CreateTime;


    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this.ID is required; most other setters
     * here use a lower-case parameter name and can assign directly.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getArticleSource() {
        return ArticleSource;
    }

    public void setArticleSource(String articleSource) {
        ArticleSource = articleSource;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCategorySort() {
        return CategorySort;
    }

    public void setCategorySort(String categorySort) {
        CategorySort = categorySort;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getThumbImg() {
        return ThumbImg;
    }

    public void setThumbImg(String thumbImg) {
        ThumbImg = thumbImg;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }

    public String getArticleDate() {
        return ArticleDate;
    }

    public void setArticleDate(String articleDate) {
        ArticleDate = articleDate;
    }

    public String getTop() {
        return Top;
    }

    public void setTop(String top) {
        Top = top;
    }

    public String getT() {
        return T;
    }

    public void setT(String t) {
        T = t;
    }

    public String getPoint() {
        return Point;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public String getTopTime() {
        return TopTime;
    }

    public void setTopTime(String topTime) {
        TopTime = topTime;
    }

    public String getU() {
        return u;
    }

    /**
     * The parameter has the same name as the field, so this.u is needed; a bare u = u would assign
     * the parameter to itself.
     */
    public void setU(String u) {
        this.u = u;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Builds one line that lists every field in declaration order, with each value in single
     * quotes; a null field prints as the text null inside the quotes, for example Title='null'.
     * Fields inherited from News are not included, and Content is printed in full, so the string
     * can be long.
     */
    @Override
    public String toString() {
        return "NewsHomeTopBean{" +
                "ID='" + ID + '\'' +
                ", Title='" + Title + '\'' +
                ", ArticleSource='" + ArticleSource + '\'' +
                ", Category='" + Category + '\'' +
                ", CategorySort='" + CategorySort + '\'' +
                ", Intro='" + Intro + '\'' +
                ", Img='" + Img + '\'' +
                ", ThumbImg='" + ThumbImg + '\'' +
                ", Content='" + Content + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", NewsType='" + NewsType + '\'' +
                ", ArticleDate='" + ArticleDate + '\'' +
                ", Top='" + Top + '\'' +
                ", T='" + T + '\'' +
                ", Point='" + Point + '\'' +
                ", TopTime='" + TopTime + '\'' +
                ", u='" + u + '\'' +
                ", d='" + d + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }
}
