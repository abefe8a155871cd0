/*
 * Data holder for a forwarded article's summary and its counters, on top of BaseEnity; each
 * private field has a matching getter and setter that only store or return the value.
 */
package cn.quanoren.entrancefor4g.bean;

public class MyForwardArtilceBean extends BaseEnity{
    private String Title;
    private String Abstract;
    /**
     * AllCount, AllView and ShareCount are ints that default to 0, while ViewCount is a String
     * that defaults to null, so code reading them must handle the two kinds differently.
     */
    private int AllCount;
    private int AllView;
    private String ExtendStatus;
    private int ShareCount;
    private String ViewCount;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is named anAbstract because lower-case abstract is a Java keyword; it still
     * fills the Abstract field.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public int getAllView() {
        return AllView;
    }

    public void setAllView(int allView) {
        AllView = allView;
    }

    public String getExtendStatus() {
        return ExtendStatus;
    }

    public void setExtendStatus(String extendStatus) {
        ExtendStatus = extendStatus;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String viewCount) {
        ViewCount = viewCount;
    }
}
