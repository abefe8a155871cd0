/*
 * A TextView subclass that adds no behaviour; its two-argument constructor lets layout XML inflate
 * it.
 */
package cn.quanoren.entrancefor4g.view.linker_builder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The TextView that LinkBuilder marks. */
public class LinkConsumableTextView extends TextView {
    public LinkConsumableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
