// Stand-in for the store SDK's package callback (com.skymobi), written for this project.
package com.skymobi.receiver;

public interface PackageChangeListener {
    void onPackageAdded(String pkg, int appId);

    void onPackageRemoved(String pkg, int appId, int reason);
}
