// Stand-in for the store SDK's download-change callback (com.skymobi), written for this project.
package com.skymobi.entry.listener;

public interface DownloadChangeListener {
    void onDownloadChanged(int reason);
}
