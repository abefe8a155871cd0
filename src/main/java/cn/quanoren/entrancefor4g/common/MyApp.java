/*
 * Keeps one lazily created DaoSession over the private database entrancefor4g.db for the whole
 * process.
 */
package cn.quanoren.entrancefor4g.common;

import android.app.Application;
import android.content.Context;

import cn.quanoren.entrancefor4g.greendao.DaoMaster;
import cn.quanoren.entrancefor4g.greendao.DaoSession;

public class MyApp extends Application {
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The synchronized check-then-create builds the session only on the first call. The
            // application context avoids holding the calling activity, and DaoMaster creates any
            // missing tables here.
            daoSession = new DaoMaster(context.getApplicationContext()
                    .openOrCreateDatabase("entrancefor4g.db", Context.MODE_PRIVATE, null)).newSession();
        }
        return daoSession;
    }
}
