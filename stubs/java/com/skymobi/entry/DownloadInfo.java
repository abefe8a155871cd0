// Stand-in for the store SDK's app/download record (com.skymobi), written for this project from its callers: one app
// of the store (name, package, version, size, download count, icon as the Condition image) and its download state.
// States: -1 downloading, 0 waiting, 1 not downloaded, 2 paused, 3 failed, 4 downloaded, 5 update, 6 installed.
package com.skymobi.entry;

import java.io.Serializable;

public class DownloadInfo extends Condition implements Serializable {
    public static final int STATE_DOWNLOADING = -1, STATE_WAITING = 0, STATE_NONE = 1, STATE_PAUSED = 2,
            STATE_FAILED = 3, STATE_DOWNLOADED = 4, STATE_UPDATE = 5, STATE_INSTALLED = 6;

    public int mAppId;
    public String mAppName;
    public String mPackageName;
    public int mVersionCode;
    public String mVersionName;
    public String mDownloadUrl;
    public long mDownProgress;
    public long mFileSize;
    public int mDownloadTimes;
    /** Where the download was started: frame id, list id, position and entry, joined by "_". */
    public String mInstallEntry;
    public boolean isPushUpdate;

    private int state = STATE_NONE;
    private transient Object eventListener;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPath(String frameId, String listId, String pos, String entry) {
        mInstallEntry = frameId + "_" + listId + "_" + pos + "_" + entry;
    }

    /** The module's listener object for this app's events (its AppDownloadListener). */
    public Object getEventListener() {
        return eventListener;
    }

    public void setEventListener(Object listener) {
        eventListener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownloadInfo)) {
            return false;
        }
        DownloadInfo d = (DownloadInfo) o;
        return mVersionCode == d.mVersionCode && mPackageName != null && mPackageName.equals(d.mPackageName);
    }

    @Override
    public int hashCode() {
        return (mPackageName == null ? 0 : mPackageName.hashCode()) * 31 + mVersionCode;
    }
}
