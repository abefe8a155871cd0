/*
 * Static lists guarded by the class lock: load() rebuilds them, the getters hand out copies and
 * clear() empties them. A download is kept when its state is -1, 0, 2, 3 or 4; an update is kept
 * when it is not already among the downloads and its state is not 6.
 */
package com.fenneza.appstore.core;

import com.fenneza.appstore.FennezaApplication;
import com.skymobi.entry.AppInfoStore;
import com.skymobi.entry.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The task centre's two lists while it is open: the store's downloads that are not finished with
 * (downloading, waiting, paused, failed or downloaded but not installed) and the apps with an
 * update. TaskCenterActivity clears them when it goes.
 */
public class TaskCenterCache {

    private static final List<DownloadInfo> downloads = new ArrayList<DownloadInfo>();
    private static final List<DownloadInfo> updates = new ArrayList<DownloadInfo>();

    /**
     * Rebuilds both lists from the download store and the update list.
     */
    public static synchronized void load() {
        // The lists are cleared first so repeated loads replace the lists rather than append to
        // them; clear() is synchronized too, but the lock is re-entrant.
        clear();
        List<DownloadInfo> all = AppInfoStore.getInstance().getAll();
        if (all != null) {
            for (DownloadInfo info : all) {
                int state = info.getState();
                if (state == -1 || state == 0 || state == 2 || state == 3 || state == 4) {
                    downloads.add(info);
                }
            }
        }
        if (FennezaApplication.updateApps != null) {
            for (DownloadInfo info : FennezaApplication.updateApps) {
                // contains goes by DownloadInfo.equals, so an app that is already among the
                // downloads is listed only there.
                if (!downloads.contains(info) && info.getState() != 6) {
                    updates.add(info);
                }
            }
        }
    }

    public static synchronized List<DownloadInfo> getDownloads() {
        // A copy, so callers can iterate while another thread runs load() without seeing the list
        // change.
        return new ArrayList<DownloadInfo>(downloads);
    }

    public static synchronized List<DownloadInfo> getUpdates() {
        return new ArrayList<DownloadInfo>(updates);
    }

    public static synchronized void clear() {
        downloads.clear();
        updates.clear();
    }
}
