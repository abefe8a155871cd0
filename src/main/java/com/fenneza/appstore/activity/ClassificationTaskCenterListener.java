/*
 * Click handler that records a statistics event tagged with the current network state, then opens
 * the task center screen.
 */
package com.fenneza.appstore.activity;

import android.content.Intent;
import android.view.View;

import com.fenneza.appstore.stat.ChannelInfo;
import com.skymobi.network.NetworkState;

class ClassificationTaskCenterListener implements View.OnClickListener {
    final ClassificationActivity activity;

    ClassificationTaskCenterListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Value passed to the record call: 1 when not connected, 2 when NetworkState reports a
        // connection.
        int netType = 1;
        if (NetworkState.isConnected()) {
            netType = 2;
        }
        ChannelInfo.record(4, netType);
        activity.startActivity(new Intent(activity, TaskCenterActivity.class));
    }
}
