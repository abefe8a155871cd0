/*
 * Groups a list of LifeBannerBean entries with a list of LifeCate categories.
 */
package cn.quanoren.entrancefor4g.bean;

import java.util.List;

/**
 * 生活圈bean
 * 圈子数据模型
 */
public class LifeCircleBean extends BaseEnity {

    private List<LifeBannerBean> Imgs;
    private List<LifeCate> CatList;
}
