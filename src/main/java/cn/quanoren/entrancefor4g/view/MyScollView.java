/*
 * A ScrollView subclass with no behaviour of its own, usable from layout XML.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScollView extends ScrollView {
    public MyScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
