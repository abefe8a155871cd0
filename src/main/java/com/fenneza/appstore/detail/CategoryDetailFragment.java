/*
 * Category list page: setCategory stores the category id, page type and name, loadData fetches
 * that category's section, and showContent fills a pull-to-refresh list with a new ListAdapter2.
 * The first load wires the refresh and item-click listeners, which hold this fragment and read its
 * package-private fields. A refresh replaces the adapter and ends the refresh indicator, and an
 * empty list falls back to the base empty view. onDestroy releases the adapter.
 */
package com.fenneza.appstore.detail;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenneza.appstore.adapter.ListAdapter2;
import com.fenneza.appstore.net.SectionRequest;
import com.fenneza.appstore.net.model.ListResult;
import com.fenneza.appstore.res.R;
import com.skymobi.entry.Condition;

/**
 * 分类详情。
 */
public class CategoryDetailFragment extends FrameFragment {
    int categoryId;
    ListView listView;
    PullToRefreshListView refreshListView;
    ListAdapter2 adapter;
    int pageType;
    
    private String categoryName;
    
    @Override
    public Object loadData(int action, Condition condition, Handler handler) throws Exception {
        // The fifth argument is true only for a pull-to-refresh; the other arguments are the same
        // on every call.
        return SectionRequest.fetchSection(categoryId, 0, 19, null, action == LOAD_REFRESH, true);
    }
    
    @Override
    public void showContent(final int action, final Object response) {
        ListResult result = ((ListResult) response);
        if (result.list != null && result.list.size() != 0) {
            // For LOAD_INITIAL the base call runs createContentView, which sets refreshListView,
            // so it has to come before the switch below.
            super.showContent(action, response);
            
            switch (action) {
            case FrameFragment.LOAD_INITIAL:
                refreshListView.setOnRefreshListener(new CategoryRefreshListener(this));
                listView = refreshListView.getRefreshableView();
                listView.setOnItemClickListener(new CategoryItemClickListener(this));
                adapter = new ListAdapter2(getActivity(), result.list, pageType, categoryName);
                listView.setAdapter(adapter);
                listView.setOnScrollListener(adapter);
                break;
                
            case FrameFragment.LOAD_REFRESH:
                adapter = new ListAdapter2(getActivity(), result.list, pageType, categoryName);
                listView.setAdapter(adapter);
                listView.setOnScrollListener(adapter);
                refreshListView.onRefreshComplete();
                break;

            default:
                break;
            }
        } else {
            showEmpty(action);
            // showEmpty changes the frame only on the initial load, so a refresh that returns
            // nothing keeps the old list and just stops the indicator.
            if (action == FrameFragment.LOAD_REFRESH) {
                refreshListView.onRefreshComplete();
            }
        }
    }
    
    @Override
    protected void createContentView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.fenneza_fragment_boutique, rootLayout);
        refreshListView = (PullToRefreshListView) contentView
                .findViewById(R.id.pull_refresh_list);
        contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
    }
    
    /**
     * loadData reads categoryId, so call this before the fragment's first load.
     */
    public void setCategory(int categoryId, int pageType, String categoryName) {
        this.categoryId = categoryId;
        this.pageType = pageType;
        this.categoryName = categoryName;
    }
    
    @Override
    public String getPageName() {
        return CategoryDetailFragment.class.getSimpleName();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }
    
    @Override
    protected String getTitle() {
        return "分类详情";
    }
}
