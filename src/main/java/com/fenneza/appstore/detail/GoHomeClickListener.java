/*
 * Returns to MainActivity and closes the current activity; it does nothing if the fragment is no
 * longer attached.
 */
package com.fenneza.appstore.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenneza.appstore.activity.MainActivity;

/**
 * "去首页逛逛" on the empty search result: back to the store home.
 */
class GoHomeClickListener implements View.OnClickListener {
    final FrameFragment fragment;

    GoHomeClickListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP drops the activities stacked above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
