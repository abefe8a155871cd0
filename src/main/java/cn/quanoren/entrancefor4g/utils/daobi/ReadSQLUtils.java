/*
 * Singleton over greenDAO's ReadCacheDao that records which articles have been read. As in the
 * other helpers, the first getInstance call stores the shared session and the DAO in static fields
 * that every method depends on. addCollect runs isHave before inserting, while saveCanbaoLists
 * uses insertOrReplace without that check. Two cases are only logged with Logger.e: a repeated id
 * in addCollect and a missing DAO in getAll.
 */
package cn.quanoren.entrancefor4g.utils.daobi;

import android.content.Context;

import cn.quanoren.entrancefor4g.common.MyApp;
import cn.quanoren.entrancefor4g.greendao.CollectCacheDao;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.greendao.ReadCacheDao;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ReadSQLUtils extends BaseSQL {


    private ReadSQLUtils() {
    }

    private static ReadSQLUtils instance;
    /**
     * Holds a ReadCacheDao despite its name, and only the first getInstance sets it.
     */
    private static ReadCacheDao mCollectCacheDao;

    public static ReadSQLUtils getInstance(Context mContext) {
        if (instance == null) {
            //区域锁
            synchronized (ReadSQLUtils.class) {
                if (instance == null) {
                    instance = new ReadSQLUtils();
                }
            }
            mDaoSession = MyApp.getDaoSession(mContext);
            mCollectCacheDao = mDaoSession.getReadCacheDao();
        }
        return instance;
    }

    /**
     * 添加单条阅读记录，已存在时不重复添加
     **/
    public void addCollect(ReadCache mCollect) {
        // Checks by article id before inserting: adding id 42 twice leaves one row and only logs
        // on the second call.
        if(isHave(mCollect.getArticleId())){
            Logger.e("isHave ---");
        }else {
            mCollectCacheDao.insert(mCollect);
        }
    }

    //判断是否存在
    public boolean isHave(String articleid) {
        QueryBuilder<ReadCache> query = mCollectCacheDao.queryBuilder().where(ReadCacheDao.Properties.ArticleId.eq(articleid));
        return query.list().size() != 0;
    }

    //判断数据库是否是空的
    public boolean isEmpty() {
        return getAll().size() == 0;
    }

    /**
     * 查询全部的记录
     **/
    public List<ReadCache> getAll() {
        List<ReadCache> peopleList = null;
        // The DAO is null only if getInstance has not run, and then null is returned instead of a
        // list, so callers must handle null.
        if(mCollectCacheDao == null){
            Logger.e("mCollectCacheDao is NULL");
        }else {
            peopleList = mCollectCacheDao.queryBuilder().list();
        }
        return peopleList;
    }

    /**
     * 删除单条记录
     **/
    public void deletOnePeo(ReadCache people) {
        mCollectCacheDao.delete(people);
    }

    public void deletOneByU(String articleID) {
        QueryBuilder<ReadCache> qb = mCollectCacheDao.queryBuilder();
        DeleteQuery<ReadCache> bd = qb.where(ReadCacheDao.Properties.ArticleId.eq(articleID)).buildDelete();
        // Deletes every row with this ArticleId directly in the database and leaves loaded
        // ReadCache objects attached.
        bd.executeDeleteWithoutDetachingEntities();

    }



    /**
     * 在一个事务中批量保存记录
     **/
    public void saveCanbaoLists(final List<ReadCache> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Runs in one transaction, and rows already stored with the same key are replaced instead
        // of skipped as in addCollect.
        mCollectCacheDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    ReadCache note = list.get(i);
                    mCollectCacheDao.insertOrReplace(note);
                }
            }
        });
    }


    @Override
    public void clearContent() {    //清空数据库
        // Deletes all read records in one call.
        mCollectCacheDao.deleteAll();
    }

    @Override
    public void addContent() {

    }
}
