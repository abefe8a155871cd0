// Stand-in for the store SDK's package receiver (com.skymobi), written for this project: on PACKAGE_ADDED and
// PACKAGE_REMOVED it tells its listeners the package (app id 0: the system does not know the store's ids).
package com.skymobi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PackageReciver extends BroadcastReceiver {
    private static final List<PackageChangeListener> listeners = new ArrayList<PackageChangeListener>();

    public static void addListener(PackageChangeListener l) {
        listeners.add(l);
    }

    public static void removeListener(PackageChangeListener l) {
        listeners.remove(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String pkg = intent.getData().getSchemeSpecificPart();
        for (PackageChangeListener l : new ArrayList<PackageChangeListener>(listeners)) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                l.onPackageAdded(pkg, 0);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                l.onPackageRemoved(pkg, 0, 0);
            }
        }
    }
}
