// Stand-in for the store SDK's image loader (com.skymobi), written for this project: fetches the condition's image
// URL on TaskExecutor (through the JVM proxy setting, like every store request), decodes it into ImageCache under
// its image key and tells the callback (message obj = the key). Failures leave the placeholder.
package com.skymobi.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.skymobi.MP_Application;
import com.skymobi.cache.ImageCache;
import com.skymobi.common.StreamUtils;
import com.skymobi.entry.Condition;
import com.skymobi.task.TaskExecutor;

import java.net.URL;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(Condition condition, final boolean refresh, final CallbackWrapper callback) {
        final String key = condition.getImageKey();
        if (key == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ImageCache cache = ImageCache.getInstance(MP_Application.appContext);
                if (refresh || cache.get(key) == null) {
                    try {
                        byte[] data = StreamUtils.readBytes(new URL(key).openStream());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap == null) {
                            return;
                        }
                        cache.put(key, bitmap);
                    } catch (Exception e) {
                        return;
                    }
                }
                callback.obtainMessage(0, key).sendToTarget();
            }
        });
    }
}
