/*
 * Owns one dao per table over the shared database, each built from its own cloned config with an
 * identity scope of the requested type. DaoMaster.newSession constructs it, and MyApp keeps a
 * single instance.
 */
package cn.quanoren.entrancefor4g.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final CollectCacheDao collectCacheDao;
    private final ReadCacheDao readCacheDao;
    private final QyyCollectBeanDao qyyCollectBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        collectCacheDao = new CollectCacheDao(config(configs, CollectCacheDao.class, type), this);
        readCacheDao = new ReadCacheDao(config(configs, ReadCacheDao.class, type), this);
        qyyCollectBeanDao = new QyyCollectBeanDao(config(configs, QyyCollectBeanDao.class, type), this);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloning leaves the master's config untouched, so each session gets a fresh identity
        // scope. A dao never registered in DaoMaster makes get return null, and the clone call
        // then throws.
        DaoConfig config = configs.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public CollectCacheDao getCollectCacheDao() {
        return collectCacheDao;
    }

    public ReadCacheDao getReadCacheDao() {
        return readCacheDao;
    }

    public QyyCollectBeanDao getQyyCollectBeanDao() {
        return qyyCollectBeanDao;
    }
}
