/*
 * Wraps a single cate string behind a plain getter and setter.
 */
package cn.quanoren.entrancefor4g.bean;

public class LifeKey extends BaseEnity {

    private String cate;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

}
