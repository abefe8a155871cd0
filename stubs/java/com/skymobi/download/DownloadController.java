// Stand-in for the store SDK's download entry point (com.skymobi), written for this project: start hands the app to
// DownloadManager; release drops the store's observers when the store closes.
package com.skymobi.download;

import android.app.Activity;

import com.skymobi.entry.DownloadInfo;

public class DownloadController {
    public static void start(Activity activity, DownloadInfo info) {
        DownloadManager.execute(activity, info);
    }

    public static void release() {
        DownloadManager.release();
    }
}
