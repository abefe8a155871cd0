/*
 * Request of the update check. Each parse gets a new AppListResponse. The static helpers wrap
 * ByteCache by key, and isCacheExpired treats a negative age as nothing cached.
 */
package com.fenneza.appstore.net;

import com.skymobi.net.ByteCache;
import com.skymobi.protocol.SimpleParsedRequest;

/**
 * The update check (/sdk/appUpdate): the installed apps go up, the apps with a newer version come back as an
 * AppListResponse. Not cached; its static helpers look after the store's reply cache for other requests.
 */
class AppUpdateRequest extends SimpleParsedRequest {

    @Override
    protected Object instantiateResult() {
        return new AppListResponse();
    }

    /** True when nothing is cached under the key or it is older than maxAge ms. */
    static boolean isCacheExpired(String key, long maxAge) {
        // Example: maxAge 60000 and age 90000 means expired; an age of exactly 60000 still counts
        // as fresh.
        long age = ByteCache.age(key);
        return age < 0 || age > maxAge;
    }

    static void removeCache(String key) {
        ByteCache.remove(key);
    }
}
