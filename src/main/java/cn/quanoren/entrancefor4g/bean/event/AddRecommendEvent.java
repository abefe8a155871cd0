/*
 * Pairs an id string with an ArticleListBean. Both are fixed when constructed and read back
 * through getters.
 */
package cn.quanoren.entrancefor4g.bean.event;

import cn.quanoren.entrancefor4g.bean.ArticleListBean;

public class AddRecommendEvent {
    private String id;
    private ArticleListBean bean;

    public AddRecommendEvent(String id, ArticleListBean bean) {
        this.id = id;
        this.bean = bean;
    }

    public String getId() {
        return id;
    }

    public ArticleListBean getBean() {
        return bean;
    }
}
