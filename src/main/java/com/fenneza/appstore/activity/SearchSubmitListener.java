/*
 * Click handler for the search button: it starts a search with the typed text, or shows a toast
 * when there is nothing to search for.
 */
package com.fenneza.appstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenneza.appstore.util.Toaster;
import com.fenneza.appstore.res.R;

class SearchSubmitListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String word = activity.searchEdit.getText().toString();
        // Text made only of spaces counts as empty, but a non-empty word is passed on untrimmed.
        if (!TextUtils.isEmpty(word.trim())) {
            // Goes through the same path as searches from the fragments, with search type 1.
            activity.onInstallProgress(word, 1);
        } else {
            Toaster.show(R.string.fenneza_do_search_empty_toast);
        }
    }
}
