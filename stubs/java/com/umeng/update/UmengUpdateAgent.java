// Stand-in for the Umeng update service, written for this project: it never finds a newer version.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    public static void setDefault() {
    }

    public static void setRichNotification(boolean rich) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    /** Reports status 1 (no update) to the listener on the main thread. */
    public static void forceUpdate(Context context) {
        final UmengUpdateListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onUpdateReturned(1, null);
                }
            });
        }
    }
}
