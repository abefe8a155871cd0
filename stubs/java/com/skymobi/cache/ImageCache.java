// Stand-in for the store SDK's image cache (com.skymobi), written for this project: decoded bitmaps by image key.
package com.skymobi.cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ImageCache {
    private static final ImageCache instance = new ImageCache();
    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static ImageCache getInstance(Context context) {
        return instance;
    }

    public synchronized Object get(String key) {
        return bitmaps.get(key);
    }

    public synchronized void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }
}
