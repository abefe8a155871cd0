/*
 * Subclasses give a layout id and convert. getView gets a helper for the row, recycled or new, and
 * hands it to convert with the item at that position, so convert must set every view the row
 * shows.
 */
package cn.quanoren.entrancefor4g.adapter.quickadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: each row's views are found once through BaseAdapterHelper and
 * filled by convert. Rows are added with addAll, which refreshes the list.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /** Rows over the caller's own list (none while it is null). */
    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The caller's list is kept itself, not copied, so both share edits, and addAll writes
        // into the caller's list.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across edits.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
        convert(helper, getItem(position));
        return helper.getView();
    }

    /**
     * A null argument throws from List.addAll before any notification.
     */
    public void addAll(List<T> elements) {
        data.addAll(elements);
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);
}
