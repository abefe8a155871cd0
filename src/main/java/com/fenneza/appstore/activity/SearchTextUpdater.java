/*
 * UI-thread task that runs one search. It saves the query to history, writes it into the edit box
 * without firing suggestions, and puts a new results fragment into the search container.
 */
package com.fenneza.appstore.activity;

import android.text.Editable;

import com.fenneza.appstore.detail.SearchFragment;

class SearchTextUpdater implements Runnable {
    final SearchActivity activity;
    private final String query;
    private final int searchType;

    SearchTextUpdater(SearchActivity activity, String query, int searchType) {
        this.activity = activity;
        this.query = query;
        this.searchType = searchType;
    }

    @Override
    public void run() {
        activity.saveSearchHistory(query);
        if (activity.searchEdit != null) {
            // Clearing the flag keeps onInstalled from swapping in the suggestion fragment while
            // the text is set here.
            activity.ignoreTextChange = false;
            Editable edit = activity.searchEdit.getText();
            String text = edit == null ? null : edit.toString();
            // setText is skipped when the box already holds the query, which avoids a needless
            // text change event.
            if (!query.equals(text)) {
                activity.searchEdit.setText(query);
                // Moves the cursor to the end of the new text.
                activity.searchEdit.setSelection(query.length());
            }
            activity.ignoreTextChange = true;
        }
        activity.resultFragment = new SearchFragment();
        activity.resultFragment.setQuery(query, searchType);
        // A new results fragment is built for every search, replacing whatever the container held.
        activity.addFragmentLayout(258, activity.resultFragment);
    }
}
