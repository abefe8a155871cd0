/*
 * Adds no behaviour of its own: the row layout, the binding and the click reporting all come from
 * MyCollectAdapter.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;

import java.util.List;

/**
 * The article screens' name for the collect-list adapter; the rows are those of MyCollectAdapter.
 */
public class MyCollectNewsAdapter extends MyCollectAdapter {

    /**
     * The list and the click helper go unchanged to MyCollectAdapter.
     */
    public MyCollectNewsAdapter(Context context, List<CollectCache> list, ListItemClickHelp itemClickHelp) {
        super(context, list, itemClickHelp);
    }
}
