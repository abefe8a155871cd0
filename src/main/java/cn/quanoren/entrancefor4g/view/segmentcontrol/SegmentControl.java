/*
 * Builds its segment TextViews from the texts attribute at construction and marks one as selected.
 * The COLOR background, 1 px padding and 1 px left margins show through between the segments as
 * border and dividers. A tap selects that segment and then tells the listener its index. Calling
 * setSelectedIndex from code does not notify the listener.
 */
package cn.quanoren.entrancefor4g.view.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

/** A row of segments (labels from the texts attribute, split at '|'), one of them selected. */
public class SegmentControl extends LinearLayout {
    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int COLOR = 0xFF2196F3;
    private OnSegmentControlClickListener mListener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = a.getString(R.styleable.SegmentControl_texts);
        // The TypedArray is recycled as soon as the string is read and is not used after.
        a.recycle();
        setBackgroundColor(COLOR);
        setPadding(1, 1, 1, 1);
        if (texts == null) {
            return;
        }
        // The bar is escaped because split takes a regex. "Day|Week|Month" makes three segments.
        String[] parts = texts.split("\\|");
        for (int i = 0; i < parts.length; i++) {
            final int index = i;
            TextView t = new TextView(context);
            t.setText(parts[i]);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 12, 0, 12);
            t.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    if (mListener != null) {
                        mListener.onSegmentControlClick(index);
                    }
                }
            });
            // Zero width with weight 1 gives every segment an equal share of the row.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = i == 0 ? 0 : 1;
            addView(t, lp);
        }
        setSelectedIndex(0);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            // The selected segment swaps the colours: COLOR fill with white text. An index out of
            // range leaves no segment selected.
            t.setBackgroundColor(i == index ? COLOR : 0xFFFFFFFF);
            t.setTextColor(i == index ? 0xFFFFFFFF : COLOR);
        }
    }
}
