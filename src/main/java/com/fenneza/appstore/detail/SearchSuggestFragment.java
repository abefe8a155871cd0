/*
 * Builds a plain ListView with an ArrayAdapter that starts empty, then fetches up to SUGGEST_COUNT
 * apps for the keyword on TaskExecutor and adds their names on the UI thread. setKeyword has to be
 * called before the view is created, since the keyword is copied when the fetch starts. A tap
 * passes the name with the value 1 to the activity, but only if the activity implements
 * InstallListener.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenneza.appstore.listener.InstallListener;
import com.fenneza.appstore.res.R;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions while typing: the names of the apps the server finds for the keyword so far. A tap
 * searches for that name through the hosting SearchActivity.
 */
public class SearchSuggestFragment extends BaseFragment {

    private static final int SUGGEST_COUNT = 8;

    private String keyword;
    private ArrayAdapter<String> adapter;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.fenneza_item_search_word,
                new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() instanceof InstallListener) {
                    ((InstallListener) getActivity()).onInstallProgress(adapter.getItem(position), 1);
                }
            }
        });
        // Copied into a final local so the background task keeps the keyword it started with, even
        // if setKeyword is called again.
        final String word = keyword;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<DownloadInfo> apps = null;
                try {
                    // Reuses the search request with type 0, from the start, for at most 8
                    // results.
                    apps = SearchFragment.SearchRequest.fetch(word, 0, 0, SUGGEST_COUNT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<DownloadInfo> found = apps;
                // No rows are added when the fetch threw or when the fragment has lost its
                // activity.
                if (getActivity() != null && found != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (DownloadInfo info : found) {
                                adapter.add(info.mAppName);
                            }
                        }
                    });
                }
            }
        });
        return listView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected String getTitle() {
        return SearchSuggestFragment.class.getSimpleName();
    }
}
