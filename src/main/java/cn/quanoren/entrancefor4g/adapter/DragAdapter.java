package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.greendao.Service;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The entries of ChannelActivity's grid in the user's order. DragGrid moves an entry with exchange; any move
 * marks the list changed, which makes the screen save the order when it closes.
 */
public class DragAdapter extends BaseAdapter {
    private Context context;
    private List<Service> channelList;
    private boolean isListChanged;
    private boolean isVisible = true;

    public DragAdapter(Context context, List<Service> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public Service getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
        Service item = channelList.get(position);
        ((TextView) view.findViewById(R.id.main_item_grid_1_text)).setText(item.getName());
        Glide.with(context).load(item.getIcon()).placeholder(R.drawable.ic_loading)
                .into((ImageView) view.findViewById(R.id.main_item_grid_1_img));
        if (!isVisible && position == channelList.size() - 1) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /** Moves the entry at dragPosition to dropPosition, the entries between shifting by one. */
    public void exchange(int dragPosition, int dropPosition) {
        Service dragItem = channelList.remove(dragPosition);
        channelList.add(dropPosition, dragItem);
        isListChanged = true;
        notifyDataSetChanged();
    }

    public List<Service> getChannnelLst() {
        return channelList;
    }

    /** Drops the last entry while it is hidden (setVisible(false)). */
    public void remove() {
        if (!isVisible && !channelList.isEmpty()) {
            channelList.remove(channelList.size() - 1);
            isListChanged = true;
        }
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
