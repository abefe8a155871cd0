/*
 * Draws both word lists as inflated TextViews whose tag is the word itself, and every tap comes
 * back to onClick. History is read from SharedPrefs in onCreateView on the calling thread. The hot
 * words are fetched on TaskExecutor and posted to the UI thread if the fragment still has an
 * activity. A tapped word goes to the search listener with the value 1, and the clear button
 * stores null and redraws the history.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenneza.appstore.listener.InstallListener;
import com.fenneza.appstore.net.PreKeywordsRequest;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.SharedPrefs;
import com.skymobi.task.TaskExecutor;

import java.util.List;

/**
 * Search start page: the server's hot keywords and the search history (most recent first on
 * screen), each word a tap away from a search; the history can be cleared.
 */
public class SearchHomeFragment extends BaseFragment {

    private InstallListener searchListener;
    private LinearLayout hotLayout;
    private LinearLayout historyLayout;
    private View historyTitle;

    /**
     * Needs to be set before words are tapped; with no listener, a tap on a word does nothing.
     */
    public void setSearchListener(InstallListener listener) {
        searchListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fenneza_fragment_search_home, container, false);
        hotLayout = (LinearLayout) view.findViewById(R.id.search_hot_ll);
        historyLayout = (LinearLayout) view.findViewById(R.id.search_history_ll);
        historyTitle = view.findViewById(R.id.search_history_title_rl);
        view.findViewById(R.id.search_history_clear_tv).setOnClickListener(this);
        showHistory();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> words = null;
                try {
                    words = PreKeywordsRequest.fetchPreKeywords();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed fetch leaves this null, and showHotWords then keeps whatever the layout
                // already held.
                final List<String> hot = words;
                // The fragment may have been detached while the request ran; the result is then
                // dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showHotWords(hot);
                        }
                    });
                }
            }
        });
        return view;
    }

    private void showHotWords(List<String> words) {
        // Also returns when the view was never built, so a late result cannot touch a missing
        // layout.
        if (hotLayout == null || words == null) {
            return;
        }
        hotLayout.removeAllViews();
        for (String word : words) {
            addWord(hotLayout, word);
        }
    }

    private void showHistory() {
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) SharedPrefs.get("pref_search_history");
        historyLayout.removeAllViews();
        int count = list == null ? 0 : list.size();
        historyTitle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Walks the stored list backwards, so the last saved word comes first: [a, b, c] is shown
        // as c, b, a.
        for (int i = count - 1; i >= 0; i--) {
            addWord(historyLayout, list.get(i));
        }
    }

    private void addWord(LinearLayout parent, String word) {
        TextView tv = (TextView) layoutInflater.inflate(R.layout.fenneza_item_search_word, parent, false);
        tv.setText(word);
        tv.setTag(word);
        tv.setOnClickListener(this);
        parent.addView(tv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_history_clear_tv) {
            // Stores null; showHistory then reads null, counts 0 and hides the heading.
            SharedPrefs.put("pref_search_history", null);
            showHistory();
        } else if (v.getTag() instanceof String && searchListener != null) {
            searchListener.onInstallProgress((String) v.getTag(), 1);
        }
    }

    @Override
    protected String getTitle() {
        return SearchHomeFragment.class.getSimpleName();
    }
}
