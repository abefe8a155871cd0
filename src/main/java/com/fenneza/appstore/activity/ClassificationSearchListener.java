/*
 * Click handler that starts the search screen from the classification activity.
 */
package com.fenneza.appstore.activity;

import android.content.Intent;
import android.view.View;

class ClassificationSearchListener implements View.OnClickListener {
    final ClassificationActivity activity;

    ClassificationSearchListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new SearchActivity with a plain intent that carries no extras.
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
