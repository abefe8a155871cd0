/*
 * Declares IXScrollViewListener for refresh and load-more callbacks next to a ScrollView whose
 * constructor only passes context and attributes through.
 */
package cn.quanoren.entrancefor4g.view.xscollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {
    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
