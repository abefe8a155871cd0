// Stand-in for the lzyc location helper, written for this project: it takes its fix from the com.baidu.location stand-in.
package com.lzyc.loclib;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public class Location {

    private static final Location INSTANCE = new Location();

    public static Location getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final LocBack back) {
        LocationClient client = new LocationClient(context);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                back.locBack(location.getLatitude(), location.getLongitude(), location.getCity());
            }
        });
        client.start();
    }
}
