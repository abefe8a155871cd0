/*
 * Back button click handler that sends the click into the detail activity's normal back handling,
 * so both follow one path.
 */
package com.fenneza.appstore.activity;

import android.view.View;

class AppDetailBackListener implements View.OnClickListener {
    final AppDetailActivity activity;

    AppDetailBackListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
