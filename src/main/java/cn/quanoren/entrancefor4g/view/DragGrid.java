package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid of the user's channels. */
public class DragGrid extends GridView {
    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
