/*
 * Extends ListView with a zero-height header row that a downward drag stretches, and a footer that
 * a pull past the last row or a tap triggers. onTouchEvent measures each gesture: a pull at the
 * top grows the header, damped by 1.8, and a pull up at the end adds to mPullUp. On release,
 * either action starts once its distance passes mTrigger, and the listener is called. mRefreshing
 * and mLoading block repeats until stopRefresh and stopLoadMore clear them. setDate supplies the
 * strings formatted into the idle header and footer labels.
 */
package cn.quanoren.entrancefor4g.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

/**
 * A ListView with a pull-down header (refresh) and a pull-up / tap footer (load more). The header
 * is row 0. stopRefresh and stopLoadMore end the two states.
 */
public class XListView extends ListView {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * The threshold in pixels, 60 dp: a header taller than this, or a pull-up longer than this,
     * triggers its action on release; e.g. 180 px at density 3.
     */
    private final int mTrigger;
    private IXListViewListener mListener;
    /**
     * The raw Y of the previous event, so each move adds only its own increment.
     */
    private float mLastY;
    /**
     * The total upward drag at the end of the list in this gesture; it is reset on DOWN and on
     * release.
     */
    private float mPullUp;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Set when this gesture resized the header, so that its release is turned into a cancel.
     */
    private boolean mPulling;
    private String mTom = "";
    private String mYes = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = label();
        // The header starts at zero height; its height is the pull state the touch code reads
        // back.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The header is added first and is not selectable, so it is position 0 and a first visible
        // position of 0 means the top is in view.
        addHeaderView(mHeader, null, false);
        mFooter = label();
        mFooter.setPadding(0, mTrigger / 4, 0, mTrigger / 4);
        // Hidden until setPullLoadEnable(true); the pull-up branch also checks that it is visible.
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
        showTexts();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    /** The days a refresh and a load-more would bring, shown in the header and the footer. */
    public void setDate(String tomorrow, String yesterday) {
        // Null becomes the empty string, so the format calls in pullText and loadText always get a
        // value.
        mTom = tomorrow == null ? "" : tomorrow;
        mYes = yesterday == null ? "" : yesterday;
        showTexts();
    }

    public void stopRefresh() {
        mRefreshing = false;
        // Collapsing to zero hides the header; its loading text stays until the next pull rewrites
        // it.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        // Cleared before showTexts, which skips the footer while a load runs.
        mLoading = false;
        showTexts();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down since the last event.
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeader.getLayoutParams().height;
                // The header reacts only when no refresh runs and the list is at its top, and when
                // either the header is already open (so an upward move can shrink it) or the
                // finger moves down.
                if (!mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    // Damped and clamped at 0: a 90 px downward move adds 50 px of header.
                    setHeaderHeight((int) Math.max(0, height + dy / 1.8f));
                    mHeader.setText(mHeader.getLayoutParams().height > mTrigger
                            ? getContext().getString(R.string.view_xlist_release) : pullText());
                    // Keeps the list pinned to its top while the header grows.
                    setSelection(0);
                    mPulling = true;
                    // Consuming the move stops ListView from scrolling the rows as well.
                    return true;
                }
                // A pull-up counts only when the footer is shown, no load runs, the finger moves
                // up, and the last position, which is the footer, is visible.
                if (mFooter.getVisibility() == VISIBLE && !mLoading && dy < 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    // dy is negative here, so subtracting it adds a positive distance.
                    mPullUp -= dy;
                    mFooter.setText(mPullUp > mTrigger ? getContext().getString(R.string.view_xlist_release) : loadText());
                }
                break;
            // Any other action, such as UP or CANCEL, ends the gesture.
            default:
                // Released past the trigger: the header holds at trigger height and shows the
                // loading text, and mRefreshing keeps it open until stopRefresh.
                if (!mRefreshing && mHeader.getLayoutParams().height > mTrigger) {
                    mRefreshing = true;
                    setHeaderHeight(mTrigger);
                    mHeader.setText(R.string.view_load_more_loading);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mRefreshing) {
                    // Released short of the trigger: the header closes.
                    setHeaderHeight(0);
                }
                if (mPullUp > mTrigger) {
                    startLoadMore();
                }
                mPullUp = 0;
                if (mPulling) {
                    mPulling = false;
                    // A drag that moved the header reaches the superclass as CANCEL rather than
                    // UP, so ListView ends the gesture without its up-event handling, such as a
                    // row click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Guards against a second start from a tap and a pull, or from repeated taps, before
        // stopLoadMore.
        if (mLoading) {
            return;
        }
        mLoading = true;
        mFooter.setText(R.string.view_load_more_loading);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // This is the AbsListView.LayoutParams set in the constructor, so the cast holds.
        LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
        lp.height = height;
        // Setting the params again makes the view lay out at the new height.
        mHeader.setLayoutParams(lp);
    }

    private void showTexts() {
        mHeader.setText(pullText());
        // While a load runs, the footer keeps its loading text.
        if (!mLoading) {
            mFooter.setText(loadText());
        }
    }

    private String pullText() {
        // mTom fills the format argument of the pull label.
        return getContext().getString(R.string.view_xlist_pull, mTom);
    }

    private String loadText() {
        return getContext().getString(R.string.view_xlist_more, mYes);
    }

    private TextView label() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setTextColor(0xFF888888);
        return t;
    }
}
