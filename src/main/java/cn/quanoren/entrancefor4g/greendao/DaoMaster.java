/*
 * Registers the three daos, creates their tables on the given database, then hands out DaoSessions
 * over that same database and the shared config map.
 */
package cn.quanoren.entrancefor4g.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Schema of the local database: collect, read and light-app collect tables, created when missing.
 */
public class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(SQLiteDatabase db) {
        // Schema version 1. Tables are only ever created with IF NOT EXISTS, so a table that
        // already exists keeps its old columns.
        super(db, 1);
        registerDaoClass(CollectCacheDao.class);
        registerDaoClass(ReadCacheDao.class);
        registerDaoClass(QyyCollectBeanDao.class);
        // Runs after every registerDaoClass so daoConfigMap holds all three configs; a new dao
        // must be registered above this loop to get its table.
        for (DaoConfig config : daoConfigMap.values()) {
            EntityDao.createTable(db, config);
        }
    }

    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
