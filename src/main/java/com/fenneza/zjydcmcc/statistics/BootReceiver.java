/*
 * Handles two broadcasts once the statistics Application has been stored: connectivity changes and
 * package installs. On a connectivity change it refreshes NetworkState and, when connected with
 * auto-update on, runs the channel-info task and starts the update utility if it has not started
 * yet. On an install it resolves the package name and installed versionCode, looks up a matching
 * DownloadInfo, logs it and queues a PackageAddedTask on the TaskExecutor.
 */
package com.fenneza.zjydcmcc.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.channel.ChannelInfo;
import com.fenneza.appstore.settings.AppUpdateSettings;
import com.skymobi.download.DownloadManager;
import com.skymobi.network.NetworkState;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.task.TaskExecutor;

public class BootReceiver extends BroadcastReceiver {

    private static final String ACTION_CONNECTIVITY = "android.net.conn.CONNECTIVITY_CHANGE";
    public static boolean connectionHandled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts that arrive before AppContext.initApplication are ignored.
        if (AppContext.getApplication() == null) return;
        if (action.equals(ACTION_CONNECTIVITY)) {
            NetworkState.init(AppContext.getApplication());
            // Only a non-zero NetworkState.netType passes this check.
            if (NetworkState.netType != 0 && AppUpdateSettings.autoUpdate) {
                TaskExecutor.execute(ChannelInfo.getInstance());
                Log.d("connectionChange", "FennezaApplication.appUpdateUtilStarted: " + FennezaApplication.updateStarted);
                if (!FennezaApplication.updateStarted) {
                    FennezaApplication.startUpdateUtil();
                }
            }
        } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            Log.d("BootReceiver", "App is installed");
            String pkgName = null;
            try {
                String dataString = intent.getDataString();
                // The intent data has the form package:<name>, so dropping the 8 characters of
                // "package:" turns package:com.example.app into com.example.app.
                pkgName = dataString.substring(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PackageManager packageManager = context.getPackageManager();

            int version;
            // If the name could not be read or the package is not found, this lookup throws and
            // the broadcast ends without queuing a task.
            try {
                version = packageManager.getPackageInfo(pkgName, 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.d("BootReceiver", new StringBuilder().append("Package:  ").append(pkgName)
                    .append(", version: ").append(version).toString());

            DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName, version);
            if (downloadInfo != null) {
                Log.d("BootReceiver", new StringBuilder().append("Install Entry: ").append(downloadInfo.mInstallEntry).toString());
            }
            Log.d("BootReceiver", new StringBuilder().append("AppName:  ")
                    .append((downloadInfo != null) ? downloadInfo.mAppName : "undefined").toString());
            Log.d("BootReceiver", "------------------------------------------------------------------------");
            // downloadInfo is null when no download matches the name and version; the task is
            // queued anyway.
            TaskExecutor.execute(new PackageAddedTask(this, pkgName, downloadInfo));
        }
    }

}
