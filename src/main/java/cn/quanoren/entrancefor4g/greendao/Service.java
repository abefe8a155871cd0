/*
 * A read-only tile with ID, Name, Icon, AppType and LinkUrl. It is Serializable for caching but
 * declares no serialVersionUID, so changing its fields can make copies cached earlier unreadable.
 */
package cn.quanoren.entrancefor4g.greendao;

import java.io.Serializable;

/**
 * A home tile (service, news or app entrance), parsed by Gson and cached in ACache.
 */
public class Service implements Serializable {
    private String ID;
    private String Name;
    private String Icon;
    private String AppType;
    private String LinkUrl;

    public String getID() { return ID; }

    public String getName() { return Name; }

    public String getIcon() { return Icon; }

    public String getAppType() { return AppType; }

    public String getLinkUrl() { return LinkUrl; }
}
