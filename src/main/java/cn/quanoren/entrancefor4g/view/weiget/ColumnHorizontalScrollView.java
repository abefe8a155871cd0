/*
 * Subclasses view.ColumnHorizontalScrollView without adding behaviour, so layouts can inflate it
 * under this package's name; the constructor only passes arguments through.
 */
package cn.quanoren.entrancefor4g.view.weiget;

import android.content.Context;
import android.util.AttributeSet;

/** The column strip of view.ColumnHorizontalScrollView under the name the yi screens bind. */
public class ColumnHorizontalScrollView extends cn.quanoren.entrancefor4g.view.ColumnHorizontalScrollView {
    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
