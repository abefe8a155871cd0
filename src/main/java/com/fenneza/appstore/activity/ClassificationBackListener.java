/*
 * Back button click handler that routes the click through the classification activity's own back
 * handling.
 */
package com.fenneza.appstore.activity;

import android.view.View;

class ClassificationBackListener implements View.OnClickListener {
    final ClassificationActivity activity;

    ClassificationBackListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
