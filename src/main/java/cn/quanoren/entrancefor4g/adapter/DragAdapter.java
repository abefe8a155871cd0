/*
 * QuickAdapter draws the rows over the channel list passed in, which stays the same list object,
 * so getChannnelLst returns the caller's list as reordered. Hiding the last cell with
 * setVisible(false) and then calling remove deletes that entry.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.greendao.Service;

import java.util.List;

/**
 * The entries of ChannelActivity's grid in the user's order. DragGrid moves an entry with exchange; any move
 * marks the list changed, which makes the screen save the order when it closes.
 */
public class DragAdapter extends QuickAdapter<Service> {
    /**
     * Set by exchange and by a remove that deletes an entry, and never cleared.
     */
    private boolean isListChanged;
    private boolean isVisible = true;

    public DragAdapter(Context context, List<Service> channelList) {
        super(context, R.layout.channel_item, channelList);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Service item) {
        helper.setText(R.id.main_item_grid_1_text, item.getName()).setImageUrl3(R.id.main_item_grid_1_img, item.getIcon(), 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell each time: a recycled one may be the hidden last cell.
        View view = super.getView(position, null, parent);
        // Only the last position is hidden, and the cell keeps its place in the grid because
        // INVISIBLE still takes space.
        if (!isVisible && position == data.size() - 1) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /** Moves the entry at dragPosition to dropPosition, the entries between shifting by one. */
    public void exchange(int dragPosition, int dropPosition) {
        // Example: with the list A B C D, exchange(0, 2) removes A to leave B C D, then inserts it
        // at 2 to give B C A D.
        Service dragItem = data.remove(dragPosition);
        data.add(dropPosition, dragItem);
        isListChanged = true;
        notifyDataSetChanged();
    }

    public List<Service> getChannnelLst() {
        return data;
    }

    /** Drops the last entry while it is hidden (setVisible(false)). */
    public void remove() {
        if (!isVisible && !data.isEmpty()) {
            data.remove(data.size() - 1);
            isListChanged = true;
        }
        // Notifies even when nothing was removed, so the grid redraws after setVisible changes.
        notifyDataSetChanged();
    }

    /** false hides the last entry's cell. */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isListChanged() {
        return isListChanged;
    }
}
