package com.fenneza.appstore.net.bean;

import com.fenneza.appstore.net.model.AppItem;
import com.skymobi.entry.DownloadInfo;

/** The app record of an editor's-pick app row. */
public class AppItemConverter {
    public static DownloadInfo toDownloadInfo(EditElement element) {
        return AppItem.toDownloadInfo(element);
    }
}
