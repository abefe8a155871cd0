// Stand-in for the store SDK's app helpers (com.skymobi), written for this project: install hands the downloaded
// file to the system's package installer; launch starts the installed app.
package com.skymobi.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.skymobi.download.DownloadManager;
import com.skymobi.entry.DownloadInfo;

public class AppUtils {
    public static void install(Activity activity, DownloadInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(DownloadManager.fileOf(activity, info)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String pkg) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
