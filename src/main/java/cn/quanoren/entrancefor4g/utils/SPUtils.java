/*
 * Stores and reads single values in the private preferences file "share_data". The typed
 * SharedPreferences call is chosen by the runtime type of the value being stored, or of the
 * default being read. A key must be read with a default of the same type it was stored as.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences values stored and read by the type of the value or of the default.
 */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Any type other than Boolean, Integer, Long and Float, null included, is stored as its
        // String.valueOf text, so null becomes the string "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, with no result
        // returned.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, null included, reads a string, so such a default must be a String or
        // null because it is cast to String.
        return sp.getString(key, (String) defaultValue);
    }
}
