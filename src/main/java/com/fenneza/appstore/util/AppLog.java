/*
 * Wraps android.util.Log at debug and info level, using the caller's tag.
 */
package com.fenneza.appstore.util;

import android.util.Log;

/** The store's log. */
public class AppLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
