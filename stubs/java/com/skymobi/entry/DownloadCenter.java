// Stand-in for the store SDK's download-change hub (com.skymobi), written for this project: tells its listeners when
// a download's state changes (DownloadManager calls notifyChanged with the new state).
package com.skymobi.entry;

import com.skymobi.entry.listener.DownloadChangeListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadCenter {
    private static final DownloadCenter instance = new DownloadCenter();
    private final List<DownloadChangeListener> listeners = new ArrayList<DownloadChangeListener>();

    public static DownloadCenter getInstance() {
        return instance;
    }

    public void addListener(DownloadChangeListener l) {
        listeners.add(l);
    }

    public void removeListener(DownloadChangeListener l) {
        listeners.remove(l);
    }

    public void notifyChanged(int reason) {
        for (DownloadChangeListener l : new ArrayList<DownloadChangeListener>(listeners)) {
            l.onDownloadChanged(reason);
        }
    }
}
