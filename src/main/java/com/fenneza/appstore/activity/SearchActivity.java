/*
 * Search screen with a custom top bar that holds an edit box, a clear button and a confirm button.
 * Fragments take turns in one container: the search home, keyword suggestions, and results for a
 * submitted query. The InstallListener callbacks serve as search events: onInstalled shows
 * suggestions for a keyword, and onInstallProgress hides the keyboard and posts a
 * SearchTextUpdater. That updater saves history, writes the query into the edit box and shows the
 * results fragment. onClose restores the home fragment.
 */
package com.fenneza.appstore.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenneza.appstore.util.SharedPrefs;
import com.fenneza.appstore.detail.SearchSuggestFragment;
import com.fenneza.appstore.detail.SearchFragment;
import com.fenneza.appstore.detail.SearchHomeFragment;
import com.fenneza.appstore.listener.InstallListener;
import com.fenneza.appstore.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索
 */
public class SearchActivity extends BaseActivity implements InstallListener {
    private SearchHomeFragment searchFragment;
    private SearchSuggestFragment suggestFragment;
    /**
     * Package-visible because SearchTextUpdater creates and assigns it.
     */
    SearchFragment resultFragment;
    EditText searchEdit;
    Button cleanButton;
    private Button confirmButton;
    /**
     * SearchTextUpdater sets this to false while it writes the query into the edit box, then back
     * to true. onInstalled shows the suggestion fragment only while it is true.
     */
    boolean ignoreTextChange = true;
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    @Override
    protected void initTopBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // The custom bar view is inflated with no parent and attached later through setCustomView.
        View topView = LayoutInflater.from(this).inflate(R.layout.fenneza_topbar_search, null);
        Button leftBtn = (Button) topView.findViewById(R.id.topbar_left_btn);
        leftBtn.setOnClickListener(new SearchBackListener(this));

        searchEdit = (EditText) topView.findViewById(R.id.topbar_search_et);
        searchEdit.addTextChangedListener(textWatcher);

        cleanButton = (Button) topView.findViewById(R.id.topbar_right_clean_btn);
        cleanButton.setOnClickListener(new SearchClearListener(this));

        confirmButton = (Button) topView.findViewById(R.id.topbar_right_btn);
        confirmButton.setOnClickListener(new SearchSubmitListener(this));

        // MATCH_PARENT in both directions lets the custom bar fill the whole action bar.
        actionBar.setCustomView(topView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        trimToolbarInsets();
    }

    @Override
    protected void initData(Bundle bundle) {
        // The home fragment reports keyword and search events back to this activity.
        searchFragment = new SearchHomeFragment();
        searchFragment.setSearchListener(this);
        addFragmentLayout(258, searchFragment);
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before leaving so it does not stay up over the previous
        // screen.
        hideInputMethodWindow(searchEdit);
        super.onBackPressed();
    }

    /**
     * Keeps a list of unique words with the most recent at the end: saving "a" into [a, b, c]
     * gives [b, c, a], and saving "d" gives [a, b, c, d]. A missing list starts empty, and both
     * branches write the whole list back.
     */
    void saveSearchHistory(String word) {
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) SharedPrefs.get("pref_search_history");
        if (list == null)
            list = new ArrayList<String>();
        if (!list.contains(word)) {
            list.add(word);
            SharedPrefs.put("pref_search_history", list);
        } else {
            list.remove(word);
            list.add(word);
            SharedPrefs.put("pref_search_history", list);
        }
    }

    // 关键词搜索的接口实现

        @Override
        public void onInstalled(String pkgName) {
            // Suggestions are shown only when no programmatic text update is running, so writing
            // the query into the box does not replace the results with suggestions.
            if (ignoreTextChange) {
                suggestFragment = new SearchSuggestFragment();
                suggestFragment.setKeyword(pkgName);
                addFragmentLayout(258, suggestFragment);
            }
        }

        @Override
        public void onInstallProgress(String word, int subType) {
            // A null word only hides the keyboard and starts no search.
            hideInputMethodWindow(searchEdit);
            // runOnUiThread lets this be called from any thread; on the UI thread the updater runs
            // at once.
            if (word != null)
                runOnUiThread(new SearchTextUpdater(this, word, subType));
        }

        @Override
        public void onClose() {
            // A new home fragment is built and registered each time rather than reusing the old
            // one.
            searchFragment = new SearchHomeFragment();
            searchFragment.setSearchListener(this);
            addFragmentLayout(258, searchFragment);
        }
}
