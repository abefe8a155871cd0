/*
 * Loads one page of results (start 0, up to PAGE_SIZE) through the nested SearchRequest, which
 * maps the server's app items to DownloadInfo. An empty or null list goes to showEmpty and nothing
 * else is set up. Otherwise the list view found in createContentView gets a ListAdapter2 that is
 * also its scroll listener, and a click opens the detail of that row's app. The adapter is
 * released in onDestroy.
 */
package com.fenneza.appstore.detail;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenneza.appstore.adapter.ListAdapter2;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.NavigationHelper;
import com.fenneza.appstore.net.model.AppItem;
import com.skymobi.entry.Condition;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ProtocolField;
import com.skymobi.protocol.SimpleParsedRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results for one query: the app rows the server finds, each opening the app detail;
 * none gives the "没有找到相关结果" page of FrameFragment.
 */
public class SearchFragment extends FrameFragment {

    /**
     * Only the first page is asked for; the shown code loads nothing more when the list is
     * scrolled.
     */
    private static final int PAGE_SIZE = 20;

    private String query;
    private int searchType;
    ListView listView;
    ListAdapter2 adapter;

    public void setQuery(String query, int searchType) {
        this.query = query;
        this.searchType = searchType;
    }

    @Override
    public Object loadData(int action, Condition condition, Handler handler) throws Exception {
        return SearchRequest.fetch(query, searchType, 0, PAGE_SIZE);
    }

    @Override
    public void showContent(int action, Object response) {
        @SuppressWarnings("unchecked")
        final List<DownloadInfo> apps = (List<DownloadInfo>) response;
        // Checked before super.showContent, so the empty page is shown instead of the content and
        // no adapter is created.
        if (apps == null || apps.isEmpty()) {
            showEmpty(action);
            return;
        }
        super.showContent(action, response);
        adapter = new ListAdapter2(getActivity(), apps, 0, getPageName());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Rows whose item is not a DownloadInfo are ignored; for the rest, the raw click
                // position is passed on as the list position.
                if (item instanceof DownloadInfo) {
                    NavigationHelper.openDetail(getActivity(), (DownloadInfo) item, -9999, -9999, position);
                }
            }
        });
    }

    @Override
    protected void createContentView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.fenneza_fragment_boutique, rootLayout);
        PullToRefreshListView refreshListView = (PullToRefreshListView) contentView
                .findViewById(R.id.pull_refresh_list);
        // Rows go into the inner ListView of the pull-to-refresh widget; no refresh listener is
        // set on it here.
        listView = refreshListView.getRefreshableView();
        contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Null when no results came back, since the adapter is made only for a non-empty list.
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return SearchFragment.class.getSimpleName();
    }

    @Override
    protected String getTitle() {
        return query;
    }

    /**
     * The store server's keyword search: the apps whose name or package holds the word, from start,
     * at most count, as an app list (field 1545).
     */
    static class SearchRequest extends SimpleParsedRequest {
        static final String SEARCH_PATH = "/massistSearch/appStoreSearch";

        static class Params {
            @ProtocolField(id = 1641)
            String keyword;
            @ProtocolField(id = 1642)
            int type;
            @ProtocolField(id = 1643)
            int start;
            @ProtocolField(id = 1644)
            int count;
        }

        static class Result {
            @ProtocolField(id = 1545)
            List<AppItem> items;
        }

        @Override
        protected Object instantiateResult() {
            return new Result();
        }

        static List<DownloadInfo> fetch(String word, int type, int start, int count) throws RequestException {
            Params params = new Params();
            params.keyword = word;
            params.type = type;
            params.start = start;
            params.count = count;
            // load() may return null; that, or a null items list, yields an empty list, so fetch
            // never returns null.
            Result result = (Result) new SearchRequest().load(params, SEARCH_PATH);
            List<DownloadInfo> apps = new ArrayList<DownloadInfo>();
            if (result != null && result.items != null) {
                for (AppItem item : result.items) {
                    apps.add(AppItem.toDownloadInfo(item));
                }
            }
            return apps;
        }
    }
}
