/*
 * Holds an int result, an openId, a mobileName and a userIconUrl. Unlike most beans here it
 * extends nothing and uses lower-camel field names.
 */
package cn.quanoren.entrancefor4g.bean;

public class TYBean {
    private int result;
    private String openId;
    private String mobileName;
    private String userIconUrl;

    public int getResult() {
        return result;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMobileName() {
        return mobileName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }
}
