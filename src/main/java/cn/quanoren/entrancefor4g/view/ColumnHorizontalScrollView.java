/*
 * Keeps two shade images in step with the strip's scroll position. setParam records the content
 * view and both shades, and every layout pass and scroll change then recomputes which shades show.
 * Until setParam has run, updateShades returns at once, so the shades keep the visibility their
 * layout gave them.
 */
package cn.quanoren.entrancefor4g.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/** The column tab strip: shows the left/right shades while more tabs lie off that side. */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View mContent;
    private ImageView mLeftShade;
    private ImageView mRightShade;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** paramView is the strip's content; ll_more and rl_column are the bar around it. */
    public void setParam(Activity activity, int screenWidth, View paramView, ImageView leftShade,
                         ImageView rightShade, View ll_more, View rl_column) {
        mContent = paramView;
        mLeftShade = leftShade;
        mRightShade = rightShade;
        updateShades();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades();
    }

    private void updateShades() {
        if (mContent == null) {
            return;
        }
        mLeftShade.setVisibility(getScrollX() > 0 ? VISIBLE : GONE);
        // The right shade shows while the visible window's right edge (scrollX plus width) falls
        // short of the content width. For example, scrollX 100, width 400 and content 600 give 500
        // < 600, so it stays visible; at scrollX 200 it hides.
        mRightShade.setVisibility(getScrollX() + getWidth() < mContent.getWidth() ? VISIBLE : GONE);
    }
}
