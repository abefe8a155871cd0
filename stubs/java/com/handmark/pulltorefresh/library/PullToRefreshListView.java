// Stand-in for the com.handmark pull-to-refresh library's list, written for this project.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, new ListView(context));
        // The pull header is row 0, so callers count list items from position 1.
        // One pixel tall: a list drops a 0-high first row from view, and would then never count as at its top.
        View header = new View(context);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        getRefreshableView().addHeaderView(header, null, false);
    }
}
