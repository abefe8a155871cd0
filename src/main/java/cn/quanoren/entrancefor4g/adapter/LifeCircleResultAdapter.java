/*
 * Adds nothing to LifeCircleResultActivity.MyAdapter; the rows are built under this adapter
 * package's name.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.bean.LifeCircleResultBean;
import cn.quanoren.entrancefor4g.ui.LifeCircleResultActivity;

import java.util.List;

/** The life-search result rows under the name LifeCircleResultActivity declares; the rows are its MyAdapter. */
public class LifeCircleResultAdapter extends LifeCircleResultActivity.MyAdapter {
    /**
     * Passes the context and the result list straight to the activity's adapter.
     */
    public LifeCircleResultAdapter(Context context, List<LifeCircleResultBean> actors) {
        super(context, actors);
    }
}
