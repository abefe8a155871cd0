/*
 * Holds process-wide state for the statistics code in static fields: the Application, an optional
 * ReportConfig and a main-looper Handler. Each init method writes a set of StatConfig switches and
 * then calls initApplication, where only the first call with a non-null Application stores it and
 * starts NetworkState. initWithConfig and initNetwork then turn reporting, install and upload off
 * together when the com.skymobi.suit package is installed, and on together otherwise.
 */
package com.fenneza.zjydcmcc.statistics;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.fenneza.zjydcmcc.statistics.config.ReportConfig;
import com.skymobi.network.NetworkState;

public class AppContext {

    /**
     * Built on the main looper when the class loads, so messages posted through it run on the UI
     * thread whatever thread posts them.
     */
    public static Handler mainHandler = new MainThreadHandler(
            Looper.getMainLooper());
    private static Application application;
    private static ReportConfig config;

    public static ReportConfig getConfig() {
        return config;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getContext() {
        return application;
    }

    /**
     * A later call, even with another instance, changes nothing and does not rerun
     * NetworkState.init.
     */
    public static void initApplication(Application application) {
        if (AppContext.application == null) {
            AppContext.application = application;
            NetworkState.init(getApplication());
        }
    }

    public static void setup(Application application) {
        initApplication(application);
    }

    public static void initWithConfig(Application application, ReportConfig config) {
        StatConfig.started = true;
        StatConfig.fileEnabled = false;
        // MODE_FLAG is 4, so this mode lowers limit from its default of 10 to 4.
        StatConfig.limit = StatConfig.MODE_FLAG;

        AppContext.config = config;
        initApplication(application);

        // Must come after initApplication, because the check dereferences getApplication().
        if (isSkySuitInstalled()) {
            StatConfig.reportEnabled = false;
            StatConfig.installEnabled = false;
            StatConfig.uploadEnabled = false;
        } else {
            StatConfig.reportEnabled = true;
            StatConfig.installEnabled = true;
            StatConfig.uploadEnabled = true;
        }
    }

    /**
     * Local mode: install recording on, reporting and upload off, and stopped cleared.
     */
    public static void initLocal(Application application) {
        StatConfig.started = false;
        StatConfig.fileEnabled = false;
        StatConfig.reportEnabled = false;
        StatConfig.installEnabled = true;
        StatConfig.uploadEnabled = false;
        StatConfig.stopped = false;
        initApplication(application);
    }

    public static void initNetwork(Application application) {
        StatConfig.started = true;
        StatConfig.fileEnabled = false;
        StatConfig.reportEnabled = true;
        StatConfig.installEnabled = true;
        StatConfig.uploadEnabled = true;
        initApplication(application);

        // The true values set above only last when the suit package is absent.
        if (isSkySuitInstalled()) {
            StatConfig.reportEnabled = false;
            StatConfig.installEnabled = false;
            StatConfig.uploadEnabled = false;
        } else {
            StatConfig.reportEnabled = true;
            StatConfig.installEnabled = true;
            StatConfig.uploadEnabled = true;
        }
    }

    /**
     * Asks the PackageManager for com.skymobi.suit with no flags; NameNotFoundException means it
     * is not installed.
     */
    public static boolean isSkySuitInstalled() {
        boolean installed;
        try {
            getApplication().getPackageManager()
                    .getPackageInfo("com.skymobi.suit", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
