/*
 * Callback that receives the updatable-app count from an update check.
 */
package com.fenneza.appstore.listener;

/** Told the number of updatable apps when an update check answers. */
public interface AppUpdateAndFlowPackageListener {
    void onChanged(int count);
}
