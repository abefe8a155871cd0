/*
 * Small helpers that strip punctuation from text, fetch and decode an image from a URL, and check
 * the form of an e-mail address.
 */
package cn.quanoren.entrancefor4g.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Utils {
    /** Dictated text as a search key: punctuation removed. */
    public static String format(String text) {
        // \p{P} matches any Unicode punctuation, so "你好，世界。" becomes "你好世界".
        return text.replaceAll("\\p{P}", "");
    }

    public static Bitmap getBitmap(String url) throws IOException {
        // A blocking network read, so it has to run off the main thread.
        InputStream in = new URL(url).openStream();
        try {
            // decodeStream returns null when the data is not an image.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }
}
