// Stand-in for the store SDK's app action (com.skymobi), written for this project: what a tap on an app's button
// does for its state: installs a downloaded app, opens an installed one, else downloads it (a paused one goes on).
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
            if (info.getState() == DownloadInfo.STATE_PAUSED) {
                // execute pauses a record that is paused: resuming sets it downloading first
                info.setState(DownloadInfo.STATE_DOWNLOADING);
            }
            DownloadManager.execute(activity, info);
        }
    }
}
