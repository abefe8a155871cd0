/*
 * On API 21 and later, sets the window's status bar colour to the theme's colorPrimary. On older
 * versions, or when the theme lacks the attribute, nothing changes.
 */
package cn.quanoren.entrancefor4g.utils;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;

import cn.quanoren.entrancefor4g.R;

/**
 * Colours the status bar with the theme's colorPrimary (Lollipop and later).
 */
public class StatusBarCompat {
    public static void compat(Activity activity) {
        TypedValue color = new TypedValue();
        // The true flag follows references, so data holds the final colour value.
        if (Build.VERSION.SDK_INT >= 21 && activity.getTheme().resolveAttribute(R.attr.colorPrimary, color, true)) {
            activity.getWindow().setStatusBarColor(color.data);
        }
    }
}
