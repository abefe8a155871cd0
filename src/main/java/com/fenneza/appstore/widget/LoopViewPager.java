/*
 * Advances the pager every INTERVAL milliseconds on the main looper while auto-scroll is started,
 * wrapping from the last page back to the first. Stopping it, or leaving the window, removes the
 * pending step.
 */
package com.fenneza.appstore.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The home banner pager: while auto-scrolling it turns to the next page every few seconds, after the last the first. */
public class LoopViewPager extends ViewPager {
    static final long INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Example with 3 pages: from page 2 the next item is (2+1)%3 = 0. With no adapter or
            // only one page, the runnable just reschedules itself.
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // The flag keeps a second start from posting a second loop.
        if (!scrolling) {
            scrolling = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted runnable from firing after the view is detached.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
