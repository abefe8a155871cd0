// Stand-in for the store SDK's context holder (com.skymobi), written for this project: keeps the application
// context for the SDK and reads the network state.
package com.skymobi.util;

import android.content.Context;

import com.skymobi.MP_Application;
import com.skymobi.network.NetworkState;

public class ContextHolder {
    public static void init(Context context) {
        MP_Application.appContext = context.getApplicationContext();
        NetworkState.init(MP_Application.appContext);
    }
}
