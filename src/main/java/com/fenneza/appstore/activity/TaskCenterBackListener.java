/*
 * Back button click handler that routes the click through the task center activity's back
 * handling.
 */
package com.fenneza.appstore.activity;

import android.view.View;

class TaskCenterBackListener implements View.OnClickListener {
    final TaskCenterActivity activity;

    TaskCenterBackListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
