// Stand-in for the store SDK's app-record store (com.skymobi), written for this project: one DownloadInfo per
// package and version, so every list, page and download sees the same record and state.
package com.skymobi.entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppInfoStore {
    private static final AppInfoStore instance = new AppInfoStore();
    private final Map<String, DownloadInfo> infos = new LinkedHashMap<String, DownloadInfo>();

    public static AppInfoStore getInstance() {
        return instance;
    }

    public synchronized List<DownloadInfo> getAll() {
        return new ArrayList<DownloadInfo>(infos.values());
    }

    /** The newest stored version of the package, or null. */
    public synchronized DownloadInfo find(String pkg) {
        DownloadInfo found = null;
        for (DownloadInfo d : infos.values()) {
            if (d.mPackageName != null && d.mPackageName.equals(pkg)
                    && (found == null || d.mVersionCode > found.mVersionCode)) {
                found = d;
            }
        }
        return found;
    }

    public synchronized DownloadInfo find(String pkg, int versionCode) {
        return infos.get(pkg + "@" + versionCode);
    }

    /** Stores the record, or returns the one already stored for its package and version. */
    public synchronized DownloadInfo add(DownloadInfo info) {
        String key = info.mPackageName + "@" + info.mVersionCode;
        DownloadInfo old = infos.get(key);
        if (old != null) {
            return old;
        }
        infos.put(key, info);
        return info;
    }
}
