/*
 * Base for the news items, carrying a Date string that can be set after parsing.
 */
package cn.quanoren.entrancefor4g.bean;

public class News extends BaseEnity {
    private String Date;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }
}
