/*
 * One personal-centre entry filled through setters: the Title and the drawable resource Icon_id
 * that MyCenterChangeAdapter shows, plus an Id.
 */
package cn.quanoren.entrancefor4g.bean;

public class CenterBeanTo {
    private String Title;
    private int Icon_id;
    private int Id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getIcon_id() {
        return Icon_id;
    }

    public void setIcon_id(int Icon_id) {
        this.Icon_id = Icon_id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
