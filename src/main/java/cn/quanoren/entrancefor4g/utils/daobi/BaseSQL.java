/*
 * Abstract base for table helpers; all subclasses share the one static mDaoSession.
 */
package cn.quanoren.entrancefor4g.utils.daobi;

import cn.quanoren.entrancefor4g.greendao.DaoSession;

public abstract class BaseSQL<T> {
    protected static DaoSession mDaoSession;

    public abstract void clearContent(); //等同于清空表的操作

    public abstract void addContent(); //添加内容
    //具体增删改查的方案 由继承此类的子类去实现




}
