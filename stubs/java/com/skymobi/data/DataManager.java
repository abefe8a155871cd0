// Stand-in for the store SDK's data set-up (com.skymobi), written for this project: Initializer.init marks the apps
// installed on the device in the app records (state 6) and sets AppState to initialised (1).
package com.skymobi.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.skymobi.entry.AppInfoStore;
import com.skymobi.entry.AppState;
import com.skymobi.entry.DownloadInfo;

public class DataManager {
    public static class Initializer {
        private final Context context;

        private Initializer(Context context) {
            this.context = context;
        }

        public static Initializer getInstance(Context context) {
            return new Initializer(context);
        }

        public void init() {
            if (context != null) {
                for (PackageInfo p : context.getPackageManager().getInstalledPackages(0)) {
                    DownloadInfo d = AppInfoStore.getInstance().find(p.packageName, p.versionCode);
                    if (d != null) {
                        d.setState(DownloadInfo.STATE_INSTALLED);
                    }
                }
            }
            AppState.getInstance().setState(1);
        }
    }
}
