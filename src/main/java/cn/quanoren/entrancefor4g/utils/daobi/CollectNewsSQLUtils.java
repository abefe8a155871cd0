/*
 * Singleton wrapper around greenDAO's CollectCacheDao for saved articles. getInstance must be
 * called first: on its first call it stores MyApp's session in the shared static mDaoSession of
 * BaseSQL and takes the DAO from it. Every other method uses that static DAO. Lookups and
 * deletions by article id match rows whose ArticleId equals the given string.
 */
package cn.quanoren.entrancefor4g.utils.daobi;

import android.content.Context;

import cn.quanoren.entrancefor4g.common.MyApp;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.greendao.CollectCacheDao;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class CollectNewsSQLUtils extends BaseSQL {


    private CollectNewsSQLUtils() {
    }

    private static CollectNewsSQLUtils instance;
    private static CollectCacheDao mCollectCacheDao;

    public static CollectNewsSQLUtils getInstance(Context mContext) {
        // Later calls skip this whole block, so any Context they pass is ignored.
        if (instance == null) {
            //区域锁
            synchronized (CollectNewsSQLUtils.class) {
                if (instance == null) {
                    instance = new CollectNewsSQLUtils();
                }
            }
            mDaoSession = MyApp.getDaoSession(mContext);
            mCollectCacheDao = mDaoSession.getCollectCacheDao();
        }
        return instance;
    }

    /**
     * 添加单个收藏 记录
     **/
    public void addCollect(CollectCache mCollect) {
        // A plain insert with no isHave check, so the same article id can be inserted again unless
        // the schema forbids it.
        mCollectCacheDao.insert(mCollect);
    }

    //判断是否存在
    public boolean isHave(String articleid) {
        QueryBuilder<CollectCache> query = mCollectCacheDao.queryBuilder().where(CollectCacheDao.Properties.ArticleId.eq(articleid));
        // Loads every matching row only to test the count; an empty result means false.
        return query.list().size() != 0;
    }

    //判断数据库是否是空的
    public boolean isEmpty() {
        return getAll().size() == 0;
    }

    /**
     * 查询全部的记录
     **/
    public List<CollectCache> getAll() {
        List<CollectCache> peopleList = mCollectCacheDao.queryBuilder().list();
        return peopleList;
    }

    /**
     * 删除单条记录
     **/
    public void deletOnePeo(CollectCache people) {
        mCollectCacheDao.delete(people);
    }

    public void deletOneByU(String articleID) {
        QueryBuilder<CollectCache> qb = mCollectCacheDao.queryBuilder();
        DeleteQuery<CollectCache> bd = qb.where(CollectCacheDao.Properties.ArticleId.eq(articleID)).buildDelete();
        // Removes matching rows in SQL only, and entities already loaded stay in greenDAO's
        // identity scope.
        bd.executeDeleteWithoutDetachingEntities();

    }


    /**
     * 在一个事务中批量保存记录
     **/
    public void saveCanbaoLists(final List<CollectCache> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The whole list goes in one transaction: insertOrReplace overwrites rows with the same
        // key, and an exception partway through rolls all of them back.
        mCollectCacheDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    CollectCache note = list.get(i);
                    mCollectCacheDao.insertOrReplace(note);
                }
            }
        });
    }


    @Override
    public void clearContent() {    //清空数据库
        mCollectCacheDao.deleteAll();
    }

    @Override
    public void addContent() {

    }
}
