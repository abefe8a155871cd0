/*
 * Adds Download and Level to the featured fields, both kept as strings as received, so numeric use
 * needs parsing first.
 */
package cn.quanoren.entrancefor4g.bean;

/** A light app of a category list: a featured entry's fields plus its download count and level. */
public class QyyListBean extends QyyJingXuanBean {
    private String Download;
    private String Level;

    public String getDownload() {
        return Download;
    }

    public String getLevel() {
        return Level;
    }
}
