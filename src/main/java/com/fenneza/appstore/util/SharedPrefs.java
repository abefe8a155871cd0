/*
 * Stores values in the private "fenneza_prefs" preferences of the SDK's application context.
 * Booleans are kept as native booleans, and every other value is kept as Java serialization
 * encoded as one-line Base64. put and get are the matching pair for serialized values, and
 * getObject is the same read as get.
 */
package com.fenneza.appstore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.skymobi.MP_Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The store's preferences ("fenneza_prefs"). Booleans are stored as such; other values (lists of
 * records) are stored serialized. data.SharedPrefs is the same store under the name the net package uses.
 */
public class SharedPrefs {
    /**
     * The preferences are looked up on every call, so MP_Application.appContext must be set before
     * any method here runs.
     */
    private static SharedPreferences prefs() {
        return MP_Application.appContext.getSharedPreferences("fenneza_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            // A value that is not Serializable fails the cast; that or any stream failure is
            // printed, and nothing is written.
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject((Serializable) value);
                out.close();
                // NO_WRAP keeps the text on one line, and get decodes it with the same flag.
                prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The serialized value stored under the key, or null. */
    public static Object get(String key) {
        String s = prefs().getString(key, null);
        if (s == null) {
            return null;
        }
        // Corrupt text, or a stored class that cannot be read back, is printed and read as null,
        // the same result as a missing key.
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getObject(String key) {
        return get(key);
    }
}
