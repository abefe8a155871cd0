/*
 * Maps QyyCollectBean to QYY_COLLECT_BEAN: a Long key followed by six TEXT columns, with all
 * storage logic inherited from EntityDao.
 */
package cn.quanoren.entrancefor4g.greendao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class QyyCollectBeanDao extends EntityDao<QyyCollectBean> {
    public static final String TABLENAME = "QYY_COLLECT_BEAN";

    /**
     * Each name must equal a QyyCollectBean field, e.g. "LinkUrl", because EntityDao looks it up
     * with getDeclaredField. A mismatch fails when the session is created.
     */
    public static class Properties {
        /**
         * Ordinal 0 becomes the autoincrement key _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "Icon", false, "ICON");
        public final static Property LinkUrl = new Property(4, String.class, "LinkUrl", false, "LINK_URL");
        public final static Property Download = new Property(5, String.class, "Download", false, "DOWNLOAD");
        public final static Property Level = new Property(6, String.class, "Level", false, "LEVEL");
    }

    public QyyCollectBeanDao(DaoConfig config, DaoSession session) {
        super(config, session, QyyCollectBean.class);
    }
}
