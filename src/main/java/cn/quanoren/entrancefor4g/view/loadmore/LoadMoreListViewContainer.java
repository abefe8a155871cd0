/*
 * Watches the ListView found as its first child once inflation finishes and runs one load at a
 * time. tryLoadMore is the single entry point, reached from a scroll that reaches the last row or
 * from a footer tap. It sets the loading flag; loadMoreFinish clears it and records whether more
 * pages exist. Once hasMore is false, no further load is requested.
 */
package cn.quanoren.entrancefor4g.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

/**
 * Holds a ListView (its first child) and calls the LoadMoreHandler when the user scrolls the list
 * to its last row, or taps the footer; loadMoreFinish ends the load and sets the footer text.
 */
public class LoadMoreListViewContainer extends FrameLayout implements LoadMoreContainer {
    private ListView mListView;
    private TextView mFooter;
    private LoadMoreHandler mHandler;
    private boolean mLoading;
    private boolean mHasMore = true;
    /**
     * Tracking the scroll state lets onScroll load only while the list is scrolling, not on the
     * onScroll calls that layout or data changes produce.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a ListView; this cast fails otherwise.
        mListView = (ListView) getChildAt(0);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Example: first 15, visible 6 and total 21 give 21 >= 21, so the last row is on
                // screen. A total of 0, for an empty list, never loads.
                if (mScrollState != SCROLL_STATE_IDLE && total > 0 && first + visible >= total) {
                    tryLoadMore();
                }
            }
        });
    }

    /** Adds the footer that shows the load-more state and loads on tap. */
    public void useDefaultHeader() {
        mFooter = new TextView(getContext());
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(0xFF888888);
        mFooter.setText(R.string.view_load_more_click);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        // Needs mListView, so call it after inflation. Passing false makes the footer
        // unselectable, so list item clicks skip it and taps go only to its own listener.
        mListView.addFooterView(mFooter, null, false);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        if (mFooter != null) {
            // An empty result and no more pages both show the "none" text; otherwise the footer
            // offers another tap.
            mFooter.setText(emptyResult || !hasMore ? R.string.view_load_more_none : R.string.view_load_more_click);
        }
    }

    private void tryLoadMore() {
        if (mLoading || !mHasMore || mHandler == null) {
            return;
        }
        mLoading = true;
        if (mFooter != null) {
            mFooter.setText(R.string.view_load_more_loading);
        }
        // The handler must call loadMoreFinish, or mLoading stays true and no later load can
        // start.
        mHandler.onLoadMore(this);
    }
}
