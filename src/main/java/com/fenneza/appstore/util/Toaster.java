/*
 * Shows short toasts from any thread by posting them to the main looper; even a call made on the
 * main thread shows its toast only after the current message finishes.
 */
package com.fenneza.appstore.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.skymobi.MP_Application;

/** Short toasts from any thread. */
public class Toaster {
    public static void show(int resId) {
        show(MP_Application.appContext.getString(resId));
    }

    public static void show(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MP_Application.appContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
