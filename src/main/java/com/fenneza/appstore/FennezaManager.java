/*
 * Gives a host app static entry points into the store: AppRequest and the listener registration
 * start an update check and deliver its count, GetAppUpdateInfo and getAppUpdateListSize read its
 * result, and startAppstore opens the logo screen, then the home screen after LOGO_MILLIS.
 * AppRequest and startAppstore first run initContext, which prepares the context, the statistics
 * and the saved channel before any request is made.
 */
package com.fenneza.appstore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenneza.appstore.activity.LogoActivity;
import com.fenneza.appstore.activity.MainActivity;
import com.fenneza.appstore.activity.ShortcutActivity;
import com.fenneza.appstore.listener.AppUpdateAndFlowPackageListener;
import com.fenneza.zjydcmcc.statistics.AppContext;
import com.fenneza.zjydcmcc.statistics.config.ReportConfig;
import com.skymobi.MP_Application;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.util.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's entry for its host app: the update request and its listener, and opening the store (the logo screen,
 * then the home screen, which closes the logo once it is up).
 */
public class FennezaManager {
    /** How long the logo screen shows before the home screen starts. */
    static final long LOGO_MILLIS = 1000;

    /** Asks the store server which installed apps have updates; the listener hears the result. */
    public static void AppRequest() {
        // With null, the context comes from the running process only when none is set yet.
        initContext(null);
        FennezaApplication.checkUpdates();
    }

    public static void registerAppUpdateAndFlowPackageListener(AppUpdateAndFlowPackageListener listener) {
        // Replaces any earlier listener; only one host listener is kept.
        FennezaApplication.updateListener = listener;
    }

    /** The apps of the last update check (empty before one answered). */
    public static List<DownloadInfo> GetAppUpdateInfo() {
        List<DownloadInfo> apps = FennezaApplication.updateApps;
        // A new empty list on each call while no check has answered; it is not stored.
        return apps == null ? new ArrayList<DownloadInfo>() : apps;
    }

    public static int getAppUpdateListSize() {
        return GetAppUpdateInfo().size();
    }

    public static void startAppstore(final Context context) {
        initContext(context);
        // Lets checkSelfUpdate bring the home screen up when a newer store version is found.
        FennezaApplication.running = true;
        Intent logo = new Intent(context, LogoActivity.class);
        // A non-Activity context, such as the application, can start an activity only in a new
        // task.
        if (!(context instanceof Activity)) {
            logo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(logo);
        // The home screen starts on a main-thread timer 1000 ms after the logo, whatever the logo
        // screen does meanwhile; the Runnable holds context until then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, MainActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }, LOGO_MILLIS);
    }

    /** The SDK needs the application context; AppRequest has none given, so it takes the process's application. */
    private static void initContext(Context context) {
        if (context != null) {
            ContextHolder.init(context);
        } else if (MP_Application.appContext == null) {
            try {
                // ActivityThread.currentApplication is reached by reflection because it is hidden
                // API; it returns the running Application. If it fails, the error is printed and
                // the context stays unset.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                ContextHolder.init((Context) app);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The statistics (install attribution and reports, BootReceiver) start with the store.
        AppContext.initWithConfig((Application) MP_Application.appContext, new ReportConfig());
        // The store's requests carry the channel saved by ShortcutActivity, also after a restart.
        ShortcutActivity.getChannelId(MP_Application.appContext);
    }
}
