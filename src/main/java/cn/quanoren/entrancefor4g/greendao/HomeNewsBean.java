package cn.quanoren.entrancefor4g.greendao;

/**
 * Holds a Name and an Icon string, read-only and filled by parsing.
 */
public class HomeNewsBean {
    private String Name;
    private String Icon;

    public String getName() { return Name; }

    public String getIcon() { return Icon; }
}
