/*
 * Reports whether ConnectivityManager has an active network that is connected; no active network
 * means false.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A connected link does not prove that any server is reachable.
        return info != null && info.isConnected();
    }
}
