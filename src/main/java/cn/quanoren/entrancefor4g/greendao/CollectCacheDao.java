/*
 * Maps CollectCache to COLLECT_CACHE. All binding, reading and key handling come from EntityDao,
 * which matches each Property's name to a CollectCache field.
 */
package cn.quanoren.entrancefor4g.greendao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CollectCacheDao extends EntityDao<CollectCache> {
    public static final String TABLENAME = "COLLECT_CACHE";

    /**
     * Ordinals set the column order. EntityDao pairs field i with parameter i+1 and cursor column
     * offset+i. Each name, e.g. "isExtend", must equal a CollectCache field exactly, because
     * getDeclaredField looks it up, and a mismatch fails when the session is built.
     */
    public static class Properties {
        /**
         * The only primary key: ordinal 0 becomes the column "_id" INTEGER PRIMARY KEY
         * AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property ArticleId = new Property(2, String.class, "ArticleId", false, "ARTICLE_ID");
        public final static Property ArticleUrl = new Property(3, String.class, "ArticleUrl", false, "ARTICLE_URL");
        public final static Property Title = new Property(4, String.class, "Title", false, "TITLE");
        public final static Property Abstract = new Property(5, String.class, "Abstract", false, "ABSTRACT");
        public final static Property CreateDate = new Property(6, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property IPId = new Property(7, String.class, "IPId", false, "IPID");
        /**
         * int.class makes this column INTEGER NOT NULL, while the String properties become TEXT.
         */
        public final static Property IsExtend = new Property(8, int.class, "isExtend", false, "IS_EXTEND");
        public final static Property OrgType = new Property(9, String.class, "OrgType", false, "ORG_TYPE");
        public final static Property UserId = new Property(10, String.class, "UserId", false, "USER_ID");
        public final static Property ShareAmount = new Property(11, String.class, "ShareAmount", false, "SHARE_AMOUNT");
    }

    public CollectCacheDao(DaoConfig config, DaoSession session) {
        super(config, session, CollectCache.class);
    }
}
