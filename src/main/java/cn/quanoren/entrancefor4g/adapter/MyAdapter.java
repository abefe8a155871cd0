/*
 * Rows use the platform's simple_list_item_1 layout with one TextView each; the adapter's add and
 * remove edit that same list.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** One text row per title of ListViewScollActivity's list; rows follow changes to the list it is given. */
public class MyAdapter extends ArrayAdapter<String> {
    public MyAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
