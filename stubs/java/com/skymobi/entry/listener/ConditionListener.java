// Stand-in for the store SDK's condition-change callback (com.skymobi), written for this project.
package com.skymobi.entry.listener;

public interface ConditionListener {
    void onConditionChanged(int reason);
}
