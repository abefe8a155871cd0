/*
 * Attaches a small text label to a corner of another view by moving that view into a private
 * FrameLayout and adding the label above it. The first show() swaps the target out of its parent
 * for the frame, at the same index and with the same layout params. Later calls find the frame
 * already there, drop the earlier badge and add this one. The corner comes from a 1-based position
 * looked up in the GRAVITY table.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count label pinned over a corner of a target view. show() wraps the target in a frame
 * (once) and puts the badge on it, replacing an earlier badge.
 */
public class BadgeView extends TextView {
    /**
     * Indexed by position minus 1, in the same order as setBadgePosition's numbering.
     */
    private static final int[] GRAVITY = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
    private final View mTarget;
    /**
     * Defaults to 2, the top right corner.
     */
    private int mPosition = 2;

    public BadgeView(Context context, View target) {
        super(context);
        mTarget = target;
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        // 6 dp of horizontal padding on each side and none vertically.
        setPadding(pad * 2, 0, pad * 2, 0);
    }

    public void setBadgeBackgroundDrawable(Drawable d) {
        setBackgroundDrawable(d);
    }

    /** 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
    public void setBadgePosition(int position) {
        // Values outside 1 to 5 make show throw ArrayIndexOutOfBoundsException.
        mPosition = position;
    }

    public void show() {
        // The target must already have a parent.
        ViewGroup parent = (ViewGroup) mTarget.getParent();
        FrameLayout host;
        // Only a Host counts as an existing frame, so a plain FrameLayout parent is never taken
        // for one.
        if (parent instanceof Host) {
            host = (FrameLayout) parent;
            // Keeps child 0, the target, and removes everything after it, i.e. any earlier badge.
            host.removeViews(1, host.getChildCount() - 1);
        } else {
            host = new Host(getContext());
            // Reusing the index and layout params puts the frame exactly where the target was, so
            // the parent's layout is unchanged.
            int index = parent.indexOfChild(mTarget);
            ViewGroup.LayoutParams lp = mTarget.getLayoutParams();
            parent.removeView(mTarget);
            parent.addView(host, index, lp);
            // The target fills the frame and so keeps the size it had.
            host.addView(mTarget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added last so it draws above the target.
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITY[mPosition - 1]));
    }

    private static class Host extends FrameLayout {
        Host(Context context) {
            super(context);
        }
    }
}
