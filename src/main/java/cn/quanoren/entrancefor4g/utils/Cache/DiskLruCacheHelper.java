/*
 * Stores one string per key in Glide's DiskLruCache. Each instance opens the cache in its
 * constructor, and the methods print or swallow I/O errors instead of passing them on.
 */
package cn.quanoren.entrancefor4g.utils.Cache;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * String values in a DiskLruCache under the app's cache dir ("diskcache").
 */
public class DiskLruCacheHelper {
    private final DiskLruCache cache;

    public DiskLruCacheHelper(Context context) throws IOException {
        // App version 1 and one value per entry; the size limit is 10 × 1024 × 1024 = 10,485,760
        // bytes, past which least-recently-used entries are removed.
        cache = DiskLruCache.open(new File(context.getCacheDir(), "diskcache"), 1, 1, 10 * 1024 * 1024);
    }

    public void put(String key, String value) {
        try {
            DiskLruCache.Editor editor = cache.edit(key);
            // edit returns null while the entry is already being edited, and the write is then
            // skipped.
            if (editor != null) {
                editor.set(0, value);
                editor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        try {
            DiskLruCache.Value value = cache.get(key);
            // Index 0 is the only value, since the cache was opened with one value per entry.
            return value == null ? null : value.getString(0);
        } catch (IOException e) {
            return null;
        }
    }

    public void remove(String key) {
        try {
            cache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
