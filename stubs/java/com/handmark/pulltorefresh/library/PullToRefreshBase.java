// Stand-in for the com.handmark pull-to-refresh library, written for this project: a vertical LinearLayout
// around a list that reports a drag down from the list's top, or up from its bottom, to the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    /**
     * Only BOTH exists here; the library's Mode also has DISABLED, PULL_FROM_START, PULL_FROM_END
     * and MANUAL_REFRESH_ONLY.
     */
    public enum Mode { BOTH }

    public interface OnRefreshListener<V extends AbsListView> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends AbsListView> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T view;
    private final TextView header;
    private final TextView footer;
    private Mode mode;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing, atTop, atBottom;
    private float downY;

    PullToRefreshBase(Context context, AttributeSet attrs, T view) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.view = view;
        header = indicator(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = indicator(context);
    }

    private TextView indicator(Context context) {
        TextView t = new TextView(context);
        t.setText("正在刷新...");
        t.setGravity(Gravity.CENTER);
        t.setVisibility(GONE);
        addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return t;
    }

    public T getRefreshableView() {
        return view;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        listener2 = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        view.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        view.setOnItemClickListener(l);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        view.setOnScrollListener(l);
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            atTop = !view.canScrollList(-1);
            atBottom = mode == Mode.BOTH && !view.canScrollList(1);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && (listener != null || listener2 != null)) {
            float dy = e.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Here any release more than the touch slop away starts a refresh, and no header shows
            // while dragging. The library shows its header as it is pulled and refreshes only once
            // it is pulled past a threshold.
            if (dy > slop && atTop || dy < -slop && atBottom) {
                refreshing = true;
                (dy > 0 ? header : footer).setVisibility(VISIBLE);
                if (listener2 == null) {
                    listener.onRefresh(this);
                } else if (dy > 0) {
                    listener2.onPullDownToRefresh(this);
                } else {
                    listener2.onPullUpToRefresh(this);
                }
            }
        }
        super.dispatchTouchEvent(e);
        return true;
    }
}
