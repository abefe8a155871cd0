/*
 * Holds process-wide static state for the store: string-keyed caches, the update, push and
 * hot-search app lists, and the listeners told when those lists change. startUpdateUtil runs the
 * update check and the self-update check once. checkUpdates scans installed apps on TaskExecutor,
 * sends them to the server, stores the answer in updateApps and calls onUpdateAppsLoaded. That
 * method, on the main thread, gives the list its other names and notifies OnCloseListeners and the
 * host's updateListener. Listeners are kept as plain Objects and picked out by the interface they
 * implement; checkSelfUpdate stores selfUpdateInfo and reopens the home screen if the store is
 * running.
 */
package com.fenneza.appstore;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenneza.appstore.activity.MainActivity;
import com.fenneza.appstore.listener.AppUpdateAndFlowPackageListener;
import com.fenneza.appstore.listener.OnCloseListener;
import com.fenneza.appstore.listener.OnExitListener;
import com.fenneza.appstore.net.AppListResponse;
import com.fenneza.appstore.net.AppStoreUpdateRequest;
import com.fenneza.appstore.net.model.AppItem;
import com.fenneza.appstore.net.convert.AppListConverter;
import com.skymobi.MP_Application;
import com.skymobi.entry.AppInfoManager;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.net.RequestException;
import com.skymobi.sync.AppScanner;
import com.skymobi.task.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's shared state: caches, the update and push lists, the listeners told when they change, and the
 * resource lookup of the store's R.
 */
public class FennezaApplication {
    public static Map<String, Object> pageCache = new HashMap<String, Object>();
    public static Map<String, Object> listCache = new HashMap<String, Object>();
    public static Map<String, Object> appCache = new HashMap<String, Object>();
    public static Map<String, Object> imageCache = new HashMap<String, Object>();

    /**
     * Set when the store is opened; checkSelfUpdate reopens the home screen only while it is true.
     */
    public static boolean running;
    /**
     * Guards startUpdateUtil; nothing shown resets it.
     */
    public static boolean updateStarted;
    /**
     * Written from a TaskExecutor thread when the self-update answer names a version.
     */
    public static DownloadInfo selfUpdateInfo;

    /** The last update check's result; updateInfo, updatableApps and updateList are that same list. */
    public static List<DownloadInfo> updateApps;
    public static List<DownloadInfo> updateInfo;
    public static List<DownloadInfo> updatableApps;
    public static List<DownloadInfo> updateList;
    public static List<DownloadInfo> pushApps;
    public static List<DownloadInfo> hotSearchList;

    /**
     * The host's single listener, replaced on each registration; it hears the update count on the
     * main thread.
     */
    static AppUpdateAndFlowPackageListener updateListener;
    /**
     * Holds Objects of any type; each notify method calls only those implementing its interface.
     */
    private static final List<Object> listeners = new ArrayList<Object>();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread posts them.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static int getResourceId(String type, String name) {
        Context c = MP_Application.appContext;
        // getIdentifier returns 0 when no resource of that name and type exists in the app's
        // package.
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    /** The store's R holds no int[] resources, so there are none to give. */
    public static int[] getResourceIds(String type, String name) {
        return new int[0];
    }

    public static void addListener(Object listener) {
        // There is no duplicate check: a listener added twice is notified twice, and one remove
        // takes out one copy.
        listeners.add(listener);
    }

    public static void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Publishes the update list under the names its readers use and tells the badges and the host. */
    public static void onUpdateAppsLoaded() {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A failed or unanswered check leaves updateApps null; the other names then get an
                // empty list, while updateApps itself stays null.
                List<DownloadInfo> apps = updateApps == null ? new ArrayList<DownloadInfo>() : updateApps;
                updateInfo = apps;
                updatableApps = apps;
                updateList = apps;
                // Iterating a copy lets a listener add or remove itself during its callback
                // without a ConcurrentModificationException.
                for (Object l : new ArrayList<Object>(listeners)) {
                    if (l instanceof OnCloseListener) {
                        ((OnCloseListener) l).onClose();
                    }
                }
                if (updateListener != null) {
                    // The host hears only the count, e.g. 0 when the check failed before ever
                    // answering.
                    updateListener.onChanged(apps.size());
                }
            }
        });
    }

    /** The pushed apps are in: the home screen's hint refreshes. */
    public static void onPushAppsLoaded() {
        notifyExitListeners();
    }

    /** Tells the OnExitListeners (the home screen, which then refreshes its hot-search hint) on the main thread. */
    public static void notifyExitListeners() {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Object l : new ArrayList<Object>(listeners)) {
                    if (l instanceof OnExitListener) {
                        ((OnExitListener) l).onExit();
                    }
                }
            }
        });
    }

    /** Starts the update check once per process. */
    public static void startUpdateUtil() {
        // Later calls do nothing, even after both checks finish; AppRequest calls checkUpdates
        // directly to ask again.
        if (!updateStarted) {
            updateStarted = true;
            checkUpdates();
            checkSelfUpdate();
        }
    }

    /**
     * Asks /appstore/appStoreUpdate whether the store itself has a newer version; if so it becomes selfUpdateInfo
     * and the open store's home screen shows the update dialog (MainActivity.onNewIntent, "showSelfUpdate").
     */
    static void checkSelfUpdate() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppItem item = AppStoreUpdateRequest.fetchAppStoreUpdate();
                    // No newer version: selfUpdateInfo keeps its previous value and nothing opens.
                    if (item == null) {
                        return;
                    }
                    selfUpdateInfo = AppItem.toDownloadInfo(item);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the main thread when the post runs, not when the answer
                            // arrived.
                            if (running) {
                                Intent intent = new Intent(MP_Application.appContext, MainActivity.class);
                                intent.putExtra("showSelfUpdate", true);
                                // NEW_TASK is required when starting from the application context;
                                // with CLEAR_TOP and SINGLE_TOP, a home screen already on top gets
                                // the intent in onNewIntent instead of a new instance.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                MP_Application.appContext.startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure only prints its stack trace; no listener is told.
                    e.printStackTrace();
                }
            }
        });
    }

    /** Sends the installed apps to /sdk/appUpdate on TaskExecutor; the answer becomes updateApps. */
    static void checkUpdates() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Scanned afresh: apps may have come or gone since the last check.
                if (MP_Application.appContext != null) {
                    // Without a context the scan is skipped, and the installed list is whatever
                    // the manager already holds.
                    AppScanner.INSTANCE.with(MP_Application.appContext).scan();
                }
                List installed = AppInfoManager.getInstance().getInstalledApps();
                try {
                    // Only RequestException is caught: on it updateApps keeps its previous value
                    // and listeners are still told below, while any other exception ends the task
                    // before they are.
                    updateApps = AppListResponse.fetchAppUpdate(new AppListConverter().convert(installed));
                } catch (RequestException e) {
                    e.printStackTrace();
                }
                // Runs on the worker thread; the method itself posts to the main thread.
                onUpdateAppsLoaded();
            }
        });
    }
}
