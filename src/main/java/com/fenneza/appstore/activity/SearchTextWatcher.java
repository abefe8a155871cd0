/*
 * Reacts only after each edit, trimming the text so that spaces alone count as empty. It reads the
 * activity's cleanButton and ignoreTextChange fields and calls back into it, so it is built with
 * the SearchActivity it watches.
 */
package com.fenneza.appstore.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box: text shows the clean button and asks for suggestions
 * (SearchActivity.onInstalled); an emptied box hides it and goes back to the search start page
 * (SearchActivity.onClose).
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so "  " is treated like an emptied box, and suggestions are asked for without
        // the surrounding spaces.
        String word = s.toString().trim();
        if (word.length() > 0) {
            activity.cleanButton.setVisibility(View.VISIBLE);
            activity.onInstalled(word);
        } else {
            activity.cleanButton.setVisibility(View.INVISIBLE);
            // An emptied box returns to the start page only while ignoreTextChange is set;
            // otherwise only the button hides.
            if (activity.ignoreTextChange) {
                activity.onClose();
            }
        }
    }
}
