/*
 * Binds each keyword string to the life_grid_key text of a life_grid_key_item cell; the list
 * passed in is used directly, not copied.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;

import java.util.List;

/** The keywords of one life-circle category, one cell each. */
public class LifeCircleGridViewAdapter extends QuickAdapter<String> {

    /**
     * A null list gives an empty grid.
     */
    public LifeCircleGridViewAdapter(Context context, List<String> keys) {
        super(context, R.layout.life_grid_key_item, keys);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String key) {
        helper.setText(R.id.life_grid_key, key);
    }
}
