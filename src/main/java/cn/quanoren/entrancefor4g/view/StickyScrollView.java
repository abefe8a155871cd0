/*
 * Behaves as a plain ScrollView. It only declares OnScrollListener, a callback that takes a
 * vertical scroll offset.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
