/*
 * Back button click handler that sends the click through the search activity's back handling,
 * which also hides the keyboard.
 */
package com.fenneza.appstore.activity;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
