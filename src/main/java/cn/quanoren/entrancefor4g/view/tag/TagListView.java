/*
 * setTags replaces its children with one TagView per Tag and forwards each tap to the listener
 * with that view and its Tag. Measuring and layout share place, which walks the children left to
 * right with an 8 dp gap. A new row starts when the next child would cross the right padding.
 * onMeasure uses the height place returns and onLayout uses its positions, so the two always
 * agree.
 */
package cn.quanoren.entrancefor4g.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Lays its tags out left to right, wrapping onto new rows. */
public class TagListView extends ViewGroup {
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    private final int mGap;
    private OnTagClickListener mListener;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<Tag> tags) {
        // Old views are dropped, so calling setTags again rebuilds the list instead of adding to
        // it.
        removeAllViews();
        for (final Tag tag : tags) {
            final TagView view = new TagView(getContext(), tag);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTagClick(view, tag);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each tag may be up to the full width, with its height left unconstrained.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        }
        // resolveSize fits the height place needs to the parent's height spec, clipping it under
        // AT_MOST or EXACTLY limits.
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Positions the children in rows (laying them out if layout) and returns the height used. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // A row wraps only once it already holds a child, so a tag wider than the row sits
            // alone on its row. Example: width 300, no padding, 16 px gap and three 120 px tags: x
            // moves 0 to 136 to 272, and 272+120 > 300 wraps the third.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + child.getMeasuredHeight());
            }
            x += w + mGap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height equals the last row's top plus its height plus the bottom padding. With no
        // children it is just the two paddings.
        return y + rowHeight + getPaddingBottom();
    }
}
