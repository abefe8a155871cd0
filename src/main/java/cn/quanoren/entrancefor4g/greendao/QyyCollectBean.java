/*
 * Entity of the QYY_COLLECT_BEAN table. QyyCollectBeanDao reads and writes these private fields by
 * name through reflection, so the getters and setters serve callers only and field names must not
 * change.
 */
package cn.quanoren.entrancefor4g.greendao;

/**
 * A light app the user has collected.
 */
public class QyyCollectBean {
    /**
     * Row key: null until inserted, then set to the new row id.
     */
    private Long id;
    private String ID;
    private String Name;
    private String Icon;
    private String LinkUrl;
    private String Download;
    private String Level;

    public void setID(String ID) { this.ID = ID; }

    public String getName() { return Name; }

    public void setName(String name) { Name = name; }

    public String getIcon() { return Icon; }

    public void setIcon(String icon) { Icon = icon; }

    public String getLinkUrl() { return LinkUrl; }

    public void setLinkUrl(String linkUrl) { LinkUrl = linkUrl; }

    public void setDownload(String download) { Download = download; }

    public void setLevel(String level) { Level = level; }
}
