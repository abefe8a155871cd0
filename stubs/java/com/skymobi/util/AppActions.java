// Stand-in for the store SDK's app action (com.skymobi), written for this project: what a tap on an app's button
// does for its state: installs a downloaded app, opens an installed one, else downloads it.
package com.skymobi.util;

import android.app.Activity;

import com.skymobi.download.DownloadManager;
import com.skymobi.entry.DownloadInfo;

public class AppActions {
    public static void handle(Activity activity, DownloadInfo info) {
        if (info.getState() == DownloadInfo.STATE_DOWNLOADED) {
            AppUtils.install(activity, info);
        } else if (info.getState() == DownloadInfo.STATE_INSTALLED) {
            AppUtils.launch(activity, info.mPackageName);
        } else {
            DownloadManager.execute(activity, info);
        }
    }
}
