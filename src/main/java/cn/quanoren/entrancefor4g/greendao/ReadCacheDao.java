/*
 * Maps ReadCache to READ_CACHE with two columns, _id INTEGER PRIMARY KEY AUTOINCREMENT and
 * ARTICLE_ID TEXT. EntityDao does all binding and reading by field name.
 */
package cn.quanoren.entrancefor4g.greendao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ReadCacheDao extends EntityDao<ReadCache> {
    public static final String TABLENAME = "READ_CACHE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleId = new Property(1, String.class, "ArticleId", false, "ARTICLE_ID");
    }

    public ReadCacheDao(DaoConfig config, DaoSession session) {
        super(config, session, ReadCache.class);
    }
}
