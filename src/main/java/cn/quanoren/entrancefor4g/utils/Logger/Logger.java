/*
 * Wraps android.util.Log so debug and error messages pass only while the static level is FULL.
 * JSON text is pretty-printed before it is logged.
 */
package cn.quanoren.entrancefor4g.utils.Logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log output of the app, tag "entrancefor4g" unless one is given; silent at LogLevel.NONE.
 */
public class Logger {
    private static final String TAG = "entrancefor4g";
    /**
     * Starts at FULL, so every message is logged; any other level silences d, e and json alike.
     */
    private static LogLevel logLevel = LogLevel.FULL;

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (logLevel == LogLevel.FULL) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        if (logLevel == LogLevel.FULL) {
            Log.e(tag, String.valueOf(message));
        }
    }

    /** Logs a JSON object or array text indented, or as is when it is not JSON. */
    public static void json(String json) {
        try {
            String s = json.trim();
            // A leading '[' picks the array parser and anything else the object parser;
            // toString(2) indents by two spaces.
            d(s.startsWith("[") ? new JSONArray(s).toString(2) : new JSONObject(s).toString(2));
        } catch (JSONException e) {
            d(json);
        }
    }
}
