// Stand-in for the Baidu location service, written for this project: no positioning here, it reports only a fix a test hands it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation fix;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    /** A test's own call: the next start() reports this fix. */
    public static void handLocationForTest(BDLocation location) {
        fix = location;
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored here, while Baidu's client applies it to its location requests.
     */
    public void setLocOption(LocationClientOption option) {
    }

    /** Reports the handed fix to every listener on the main thread; without one it reports nothing. */
    public void start() {
        final BDLocation location = fix;
        fix = null;
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
