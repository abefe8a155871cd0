// Stand-in for the store SDK's network state (com.skymobi), written for this project: read from the system's
// ConnectivityManager by init. Type 0 none, 1 mobile, 2 Wi-Fi. The code also imports it as
// com.skymobi.core.NetworkState, which reads the same value as networkType; those imports point here.
package com.skymobi.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    public static final int NONE = 0, MOBILE = 1, WIFI = 2;

    public static int netType = NONE;
    /** The same value as netType, under the name PushReceiver and FennezaPushService read. */
    public static int networkType = NONE;

    public static void init(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            netType = NONE;
        } else {
            netType = info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
        }
        networkType = netType;
    }

    public static boolean isConnected() {
        return netType != NONE;
    }

    public static boolean isWifi() {
        return netType == WIFI;
    }
}
