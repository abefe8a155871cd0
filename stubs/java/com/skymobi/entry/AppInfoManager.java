// Stand-in for the store SDK's installed-app list (com.skymobi), written for this project: the apps AppScanner found
// on the device, as DownloadInfo records (state 6).
package com.skymobi.entry;

import java.util.ArrayList;
import java.util.List;

public class AppInfoManager {
    private static final AppInfoManager instance = new AppInfoManager();
    private final List<DownloadInfo> installed = new ArrayList<DownloadInfo>();

    public static AppInfoManager getInstance() {
        return instance;
    }

    public synchronized List getInstalledApps() {
        return new ArrayList<DownloadInfo>(installed);
    }

    public synchronized void setInstalledApps(List<DownloadInfo> apps) {
        installed.clear();
        installed.addAll(apps);
    }
}
