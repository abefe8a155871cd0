/*
 * Click handler for the clear button: it hides the button and empties the search box.
 */
package com.fenneza.appstore.activity;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the button's space in the top bar, so the layout does not shift.
        activity.cleanButton.setVisibility(View.INVISIBLE);
        activity.searchEdit.setText("");
    }
}
