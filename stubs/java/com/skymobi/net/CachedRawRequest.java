// Stand-in for the store SDK's cached transport (com.skymobi), written for this project: like RawRequest, but a reply
// is kept under getCacheKey() and served from there while it is younger than MAX_AGE; if the request fails, the
// cached reply of any age is served.
package com.skymobi.net;

public class CachedRawRequest extends RawRequest {
    public static final long MAX_AGE = 30 * 60 * 1000L;

    protected String getCacheKey() {
        return getClass().getName();
    }

    @Override
    public byte[] fetchBytes(Object params, String path) throws RequestException {
        String key = getCacheKey();
        long age = ByteCache.age(key);
        if (age >= 0 && age < MAX_AGE) {
            return ByteCache.get(key);
        }
        try {
            byte[] data = super.fetchBytes(params, path);
            ByteCache.put(key, data);
            return data;
        } catch (RequestException e) {
            if (age >= 0) {
                return ByteCache.get(key);
            }
            throw e;
        }
    }
}
