package cn.quanoren.entrancefor4g.common;

public class U {
    /** The news back end. */
    public static final String u = "http://api.newscenter.example/";
}
