// Stand-in for the store SDK's package scanner (com.skymobi), written for this project: scan reads the apps
// installed on the device (not system apps) from the package manager into AppInfoManager.
package com.skymobi.sync;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.skymobi.entry.AppInfoManager;
import com.skymobi.entry.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public enum AppScanner {
    INSTANCE;

    private Context context;

    public AppScanner with(Context context) {
        this.context = context;
        return this;
    }

    public void scan() {
        PackageManager pm = context.getPackageManager();
        List<DownloadInfo> apps = new ArrayList<DownloadInfo>();
        for (PackageInfo p : pm.getInstalledPackages(0)) {
            ApplicationInfo a = p.applicationInfo;
            if (a != null && (a.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            DownloadInfo d = new DownloadInfo();
            d.mPackageName = p.packageName;
            d.mVersionCode = p.versionCode;
            d.mVersionName = p.versionName;
            d.mAppName = a == null ? p.packageName : String.valueOf(pm.getApplicationLabel(a));
            d.setState(DownloadInfo.STATE_INSTALLED);
            apps.add(d);
        }
        AppInfoManager.getInstance().setInstalledApps(apps);
    }
}
