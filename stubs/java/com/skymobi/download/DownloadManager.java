// Stand-in for the store SDK's download manager (com.skymobi), written for this project from its callers. execute
// starts the app's download (state -1) from its mDownloadUrl into the app's files, with progress, ending in 4
// (downloaded) or 3 (failed); a record set to 2 by the caller is paused instead. Every change goes to the registered
// observers on the main thread (message obj = the DownloadInfo), to DownloadCenter and to TaskManager's count.
// The code also imports it as com.skymobi.manager.DownloadManager; that import points here.
package com.skymobi.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.skymobi.entry.AppInfoStore;
import com.skymobi.entry.DownloadCenter;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.entry.TaskManager;
import com.skymobi.task.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadManager {
    public interface DownloadObserver {
        void handleMessage(Message msg);
    }

    private static final DownloadManager instance = new DownloadManager();
    private static final List<DownloadObserver> observers = new ArrayList<DownloadObserver>();
    private static final Set<DownloadInfo> running = new HashSet<DownloadInfo>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadInfo getDownloadInfo(String pkg, int versionCode) {
        return AppInfoStore.getInstance().find(pkg, versionCode);
    }

    public static void register(DownloadObserver o) {
        observers.add(o);
    }

    public static void unregister(DownloadObserver o) {
        observers.remove(o);
    }

    /** The file a download of this app is written to. */
    public static File fileOf(Context context, DownloadInfo info) {
        return new File(context.getFilesDir(), info.mPackageName + "_" + info.mVersionCode + ".apk");
    }

    public static void execute(final Context context, final DownloadInfo info) {
        if (info.getState() == DownloadInfo.STATE_PAUSED) {
            changed(info);
            return;
        }
        synchronized (running) {
            if (!running.add(info)) {
                return;
            }
        }
        final File file = fileOf(context, info);
        info.setState(DownloadInfo.STATE_WAITING);
        changed(info);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int state = DownloadInfo.STATE_FAILED;
                try {
                    state = download(info, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (running) {
                    running.remove(info);
                }
                if (state == DownloadInfo.STATE_PAUSED && info.getState() == DownloadInfo.STATE_DOWNLOADING) {
                    // resumed while this run was stopping: run again
                    execute(context, info);
                    return;
                }
                if (state == DownloadInfo.STATE_NONE || state == DownloadInfo.STATE_UPDATE) {
                    file.delete();
                }
                info.setState(state);
                changed(info);
            }
        });
    }

    private static int download(DownloadInfo info, File file) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(info.mDownloadUrl).openConnection();
        if (c.getResponseCode() != 200) {
            return DownloadInfo.STATE_FAILED;
        }
        info.mFileSize = c.getContentLength() > 0 ? c.getContentLength() : info.mFileSize;
        info.mDownProgress = 0;
        if (info.getState() != DownloadInfo.STATE_WAITING && info.getState() != DownloadInfo.STATE_DOWNLOADING) {
            // paused or deleted while connecting (a resume since then sets it downloading again)
            return info.getState();
        }
        info.setState(DownloadInfo.STATE_DOWNLOADING);
        changed(info);
        InputStream in = c.getInputStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) {
                if (info.getState() != DownloadInfo.STATE_DOWNLOADING) {
                    // paused, or deleted (delete set the state it goes back to)
                    return info.getState();
                }
                out.write(buf, 0, n);
                info.mDownProgress += n;
                changed(info);
            }
        } finally {
            out.close();
            in.close();
        }
        return DownloadInfo.STATE_DOWNLOADED;
    }

    /** Tells the observers, DownloadCenter and TaskManager's count of the app's state, on the main thread. */
    public static void changed(final DownloadInfo info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadObserver o : new ArrayList<DownloadObserver>(observers)) {
                    o.handleMessage(Message.obtain(null, info.getState(), info));
                }
                DownloadCenter.getInstance().notifyChanged(info.getState());
                synchronized (running) {
                    TaskManager.getInstance().setCount(running.size());
                }
            }
        });
    }

    /**
     * Drops the app's download: a running one stops, its file goes, and the app is back to not downloaded, or to
     * "update" (5) when an older version of it is installed.
     */
    public void delete(Context context, DownloadInfo info) {
        int state = DownloadInfo.STATE_NONE;
        try {
            if (context.getPackageManager().getPackageInfo(info.mPackageName, 0).versionCode < info.mVersionCode) {
                state = DownloadInfo.STATE_UPDATE;
            }
        } catch (Exception notInstalled) {
            // stays "not downloaded"
        }
        info.setState(state);
        info.mDownProgress = 0;
        synchronized (running) {
            if (!running.contains(info)) {
                fileOf(context, info).delete();
            }
        }
        changed(info);
    }

    /** Stops telling observers; running downloads go on. */
    static void release() {
        observers.clear();
    }
}
