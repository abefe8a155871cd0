/*
 * Hands a touch gesture to the row under the finger when the finger moves more sideways than up or
 * down. Horizontally swiping children therefore keep the drag.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/** A ListView that leaves sideways drags to its children, so a pager in a header row can swipe. */
public class ListViewPager extends ListView {
    private float mDownX;
    private float mDownY;

    public ListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is the reference for every later move in the same gesture.
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
            // Example: 30 px across and 10 px down means the list does not intercept. A mostly
            // vertical move goes on to ListView's own check.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
