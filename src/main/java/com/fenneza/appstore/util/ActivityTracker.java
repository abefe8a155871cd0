/*
 * Keeps a static list of the store's live screens.
 */
package com.fenneza.appstore.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The store's open screens. */
public class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Removes a single occurrence, so a screen added twice stays listed once.
        activities.remove(activity);
    }

    /** Forgets every tracked screen (they stay open). */
    public static void clear() {
        activities.clear();
    }

    /** Finishes the tracked screens of the given class. */
    public static void finish(Class<? extends Activity> type) {
        // Loops over a copy, so remove calls made while screens finish cannot break the loop.
        for (Activity a : new ArrayList<Activity>(activities)) {
            if (type.isInstance(a)) {
                a.finish();
            }
        }
    }
}
