/*
 * Wraps the greenDAO DAO for collected light apps in a singleton that is created on first use.
 * getInstance must run before the other methods because it sets the shared static dao they use.
 */
package cn.quanoren.entrancefor4g.utils.sql;

import android.content.Context;

import cn.quanoren.entrancefor4g.common.MyApp;
import cn.quanoren.entrancefor4g.greendao.QyyCollectBean;
import cn.quanoren.entrancefor4g.greendao.QyyCollectBeanDao;

import java.util.List;

/**
 * The light apps the user collected, in the local database.
 */
public class QyySQLUtils {
    private static QyySQLUtils instance;
    private static QyyCollectBeanDao dao;

    public static synchronized QyySQLUtils getInstance(Context context) {
        if (instance == null) {
            instance = new QyySQLUtils();
            // The context matters only on the first call; later calls return the same instance and
            // DAO.
            dao = MyApp.getDaoSession(context).getQyyCollectBeanDao();
        }
        return instance;
    }

    public void addCollect(QyyCollectBean bean) {
        dao.insert(bean);
    }

    public List<QyyCollectBean> getAll() {
        return dao.loadAll();
    }

    public void deletOnePeo(QyyCollectBean bean) {
        // Deletes the row that matches the bean's primary key.
        dao.delete(bean);
    }

    public void clearContent() {
        // Removes every collected app.
        dao.deleteAll();
    }
}
