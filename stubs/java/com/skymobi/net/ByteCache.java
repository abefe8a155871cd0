// Stand-in for the store SDK's reply cache (com.skymobi), written for this project: reply bytes by key in memory,
// with the time each was stored.
package com.skymobi.net;

import java.util.HashMap;
import java.util.Map;

public class ByteCache {
    private static final Map<String, byte[]> data = new HashMap<String, byte[]>();
    private static final Map<String, Long> times = new HashMap<String, Long>();

    public static synchronized void put(String key, byte[] bytes) {
        data.put(key, bytes);
        times.put(key, System.currentTimeMillis());
    }

    public static synchronized byte[] get(String key) {
        return data.get(key);
    }

    /** Milliseconds since the key was stored, or -1 if it is not. */
    public static synchronized long age(String key) {
        Long t = times.get(key);
        return t == null ? -1 : System.currentTimeMillis() - t;
    }

    public static synchronized void remove(String key) {
        data.remove(key);
        times.remove(key);
    }
}
