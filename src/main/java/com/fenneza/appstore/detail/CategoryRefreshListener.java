/*
 * Starts a LOAD_REFRESH request on its CategoryDetailFragment when the list is pulled; the result
 * reaches that fragment's showContent, which calls onRefreshComplete.
 */
package com.fenneza.appstore.detail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CategoryRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {
    
    final CategoryDetailFragment fragment;
    
    CategoryRefreshListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isRequestRunning(FrameFragment.LOAD_REFRESH);
    }
}
