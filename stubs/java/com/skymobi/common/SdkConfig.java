// Stand-in for the store SDK's settings (com.skymobi), written for this project. The store server's address is not
// in the tree; this one is reached through the JVM proxy setting (stubs.server.StoreServer answers it).
package com.skymobi.common;

public class SdkConfig {
    public static String serverUrl = "http://sdk.appstore.local";
    /** Part of the cache keys, so replies cached for one scope are not read for another. */
    public static String cacheScope = "default";
}
