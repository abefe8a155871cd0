// Stand-in for the Umeng update service, written for this project: it finds the update a test hands it, else none.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;
    private static UpdateResponse update;

    public static void handUpdateForTest(UpdateResponse response) {
        update = response;
    }

    public static void setDefault() {
    }

    public static void setRichNotification(boolean rich) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** A plain dialog with the update's version and notes. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle(response.version).setMessage(response.notes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Reports status 0 with the handed update, else 1 (no update), to the listener on the main thread. */
    public static void forceUpdate(Context context) {
        final UmengUpdateListener l = listener;
        final UpdateResponse found = update;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onUpdateReturned(found == null ? 1 : 0, found);
                }
            });
        }
    }
}
