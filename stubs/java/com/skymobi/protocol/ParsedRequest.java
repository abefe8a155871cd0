// Stand-in for the store SDK's cached parsed request (com.skymobi), written for this project. load reads the reply
// cached under getCacheKey() while isCacheValid(), else requests it (and caches it); a failed request falls back to
// a cached reply of any age. The bytes are then parsed as in SimpleParsedRequest.
package com.skymobi.protocol;

import com.skymobi.common.RequestPacket;
import com.skymobi.net.ByteCache;
import com.skymobi.net.RequestException;

public abstract class ParsedRequest extends SimpleParsedRequest {
    /** How long a cached reply counts as fresh. */
    public static final long MAX_AGE = 5 * 60 * 1000L;

    protected String getCacheKey() {
        return null;
    }

    protected boolean isCacheValid() {
        String key = getCacheKey();
        long age = key == null ? -1 : ByteCache.age(key);
        return age >= 0 && age < MAX_AGE;
    }

    protected byte[] readCache() throws Exception {
        String key = getCacheKey();
        return key == null ? null : ByteCache.get(key);
    }

    @Override
    public Object load(Object params, String apiPath) throws RequestException {
        byte[] data = null;
        if (getCacheKey() != null && isCacheValid()) {
            try {
                data = readCache();
            } catch (Exception e) {
                data = null;
            }
        }
        if (data == null) {
            try {
                data = requestBytes(apiPath, new RequestPacket(params));
                if (getCacheKey() != null) {
                    ByteCache.put(getCacheKey(), data);
                }
            } catch (RequestException e) {
                try {
                    data = getCacheKey() == null ? null : readCache();
                } catch (Exception ignored) {
                    data = null;
                }
                if (data == null) {
                    throw e;
                }
            }
        }
        return parse(data);
    }
}
