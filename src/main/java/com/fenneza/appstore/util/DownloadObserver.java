/*
 * Lets a MainFragment hear the download manager: register wraps the fragment in a
 * DownloadManager.DownloadObserver that passes each message's what code to onDownloadChanged, and
 * the static map keeps that wrapper so unregister can find it and detach it.
 */
package com.fenneza.appstore.util;

import android.os.Message;

import com.fenneza.appstore.detail.MainFragment;
import com.skymobi.download.DownloadManager;

import java.util.HashMap;
import java.util.Map;

/** Hands the download manager's state changes to the home screen (its update badge). */
public class DownloadObserver {
    private static final Map<MainFragment, DownloadManager.DownloadObserver> observers =
            new HashMap<MainFragment, DownloadManager.DownloadObserver>();

    public static void register(final MainFragment fragment) {
        DownloadManager.DownloadObserver o = new DownloadManager.DownloadObserver() {
            @Override
            public void handleMessage(Message msg) {
                fragment.onDownloadChanged(msg.what);
            }
        };
        observers.put(fragment, o);
        DownloadManager.register(o);
    }

    /**
     * A fragment that was never registered, or was already unregistered, finds no entry, and
     * nothing is detached.
     */
    public static void unregister(MainFragment fragment) {
        DownloadManager.DownloadObserver o = observers.remove(fragment);
        if (o != null) {
            DownloadManager.unregister(o);
        }
    }
}
