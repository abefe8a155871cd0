/*
 * Parsed sapp reply. apps stays empty until onParsed runs after parsing.
 */
package com.fenneza.appstore.net.model;

import com.skymobi.entry.DownloadInfo;
import com.skymobi.protocol.ProtocolField;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /sdk/sapp: an app list (field 1545); onParsed turns it into the app records.
 */
public class SAppResult {

    @ProtocolField(id = 1545)
    List<AppItem> items;

    public List<DownloadInfo> apps = new ArrayList<DownloadInfo>();

    /**
     * Each call appends again, so calling it twice duplicates records. A missing field leaves
     * items null, and apps empty.
     */
    public void onParsed() {
        if (items != null) {
            for (AppItem item : items) {
                apps.add(AppItem.toDownloadInfo(item));
            }
        }
    }
}
