/*
 * Requests post a JSON body carrying a Class field to this single URL.
 */
package cn.quanoren.entrancefor4g.common;

public class NewsApi {
    /** The news back end. */
    public static final String URL = "http://api.newscenter.example/";
}
