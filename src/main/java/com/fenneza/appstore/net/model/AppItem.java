package com.fenneza.appstore.net.model;

import android.content.pm.PackageManager;

import com.fenneza.appstore.listener.AppDownloadListener;
import com.skymobi.MP_Application;
import com.skymobi.entry.AppInfoStore;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.protocol.ProtocolField;

/**
 * One app as the store server sends it. In a section list its first block is the kind byte (1 = app), which
 * SectionRequest reads at value offset 8. The field ids here are the ones the server stand-in writes.
 */
public class AppItem {
    /**
     * Id 601 is shared with TopicItem, so the kind byte decodes the same way whichever entry a
     * list holds.
     */
    @ProtocolField(id = 601)
    public byte kind;
    @ProtocolField(id = 1701)
    public int appId;
    @ProtocolField(id = 1702)
    public String name;
    @ProtocolField(id = 1703)
    public String packageName;
    @ProtocolField(id = 1704)
    public int versionCode;
    @ProtocolField(id = 1705)
    public String versionName;
    /**
     * Size in bytes as an int.
     */
    @ProtocolField(id = 1706)
    public int size;
    @ProtocolField(id = 1707)
    public String iconUrl;
    @ProtocolField(id = 1708)
    public int downloadCount;
    @ProtocolField(id = 1709)
    public String downloadUrl;
    /** Self-update reply: 6000 no update, 6001/6002 update. */
    @ProtocolField(id = 1710)
    public int updateStatus;
    @ProtocolField(id = 1711)
    public String description;
    /** Banner image of the app, when it is shown in a banner. */
    @ProtocolField(id = 1712)
    public String imageUrl;

    /**
     * The app's record: the one already known for its package and version (so its download state is kept), else a
     * new one filled from this item.
     */
    public static DownloadInfo toDownloadInfo(AppItem item) {
        DownloadInfo info = new DownloadInfo();
        info.mAppId = item.appId;
        info.mAppName = item.name;
        info.mPackageName = item.packageName;
        info.mVersionCode = item.versionCode;
        info.mVersionName = item.versionName;
        info.mFileSize = item.size;
        info.mDownloadTimes = item.downloadCount;
        info.mDownloadUrl = item.downloadUrl;
        // The icon becomes the record's image, while the banner address travels separately in the
        // event listener.
        info.setImageUrl(item.iconUrl);
        AppDownloadListener listener = new AppDownloadListener();
        listener.imageUrl = item.imageUrl;
        info.setEventListener(listener);
        // The record returned may not be the one just filled, so callers must use the return
        // value.
        return AppInfoStore.getInstance().add(info);
    }

    /**
     * The list entry for an app row. With isUpdate the record's state is brought up to date with the device: this
     * version (or a newer one) installed is 6 (open), an older one 5 (update), none 1 (download) unless a download of
     * it is under way or done.
     */
    public static Object toListItem(AppItem item, boolean isUpdate) {
        DownloadInfo info = toDownloadInfo(item);
        if (isUpdate && MP_Application.appContext != null) {
            int installed = -1;
            try {
                // A missing package throws NameNotFoundException, which leaves installed at -1.
                installed = MP_Application.appContext.getPackageManager().getPackageInfo(item.packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                installed = -1;
            }
            // Example for item versionCode 12: installed 12 or 13 gives the installed state,
            // installed 10 gives update. Not installed resets only an installed or update state,
            // so a running or finished download keeps its state. Without appContext the state is
            // left as it is.
            if (installed >= item.versionCode) {
                info.setState(DownloadInfo.STATE_INSTALLED);
            } else if (installed >= 0) {
                info.setState(DownloadInfo.STATE_UPDATE);
            } else if (info.getState() == DownloadInfo.STATE_INSTALLED || info.getState() == DownloadInfo.STATE_UPDATE) {
                info.setState(DownloadInfo.STATE_NONE);
            }
        }
        return info;
    }
}
