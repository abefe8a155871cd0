/*
 * Resolves a drawable id from its name in this app's package. getIdentifier returns 0 when no
 * drawable matches.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;

/**
 * Looks up resource ids by name.
 */
public class CPResourceUtil {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
