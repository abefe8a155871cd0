/*
 * Back button click handler that routes the click through the editor picks activity's back
 * handling.
 */
package com.fenneza.appstore.activity;

import android.view.View;

class XiaoBianDetailBackListener implements View.OnClickListener {
    final XiaoBianDetailActivity activity;

    XiaoBianDetailBackListener(XiaoBianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same effect as the system back key.
        activity.onBackPressed();
    }
}
