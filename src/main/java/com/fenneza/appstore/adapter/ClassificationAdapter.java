/*
 * Binds a list of TopicItems to grid cells. A cell is inflated once, with its views cached in an
 * IconTextHolder kept as the view's tag; later rebinds only reset the title, the holder's item and
 * position, and start the image load. refreshView uses the same tag to load a cell's image again,
 * with true as the second argument.
 */
package com.fenneza.appstore.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.net.model.CategoryItem;
import com.fenneza.appstore.net.model.TopicItem;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.viewholder.IconTextHolder;
import com.fenneza.appstore.widget.AsyncImageView;

import java.util.List;

/** The home screen's topic grid: each cell a topic's image and title. */
public class ClassificationAdapter extends BaseAdapter {
    private final FragmentActivity activity;
    private final List<TopicItem> topics;

    /**
     * frame is not kept; the list is held by reference, so changes show after
     * notifyDataSetChanged.
     */
    public ClassificationAdapter(FragmentActivity activity, CategoryItem frame, List<TopicItem> topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The topic's own id, not its position.
        return topics.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTextHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.fenneza_grid_item_classification, parent, false);
            holder = new IconTextHolder();
            holder.iconView = (AsyncImageView) convertView.findViewById(R.id.grid_item_icon_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.grid_item_title_tv);
            ((AsyncImageView) holder.iconView).setPlaceholderResId(ChannelConfig.getIconDefaultResId());
            convertView.setTag(holder);
        } else {
            holder = (IconTextHolder) convertView.getTag();
        }
        TopicItem topic = topics.get(position);
        holder.item = topic;
        // item and data both point to the topic; refreshView reads item back.
        holder.data = topic;
        // sourceId and position both get the list position.
        holder.sourceId = holder.position = position;
        holder.titleView.setText(topic.title);
        ((AsyncImageView) holder.iconView).load(topic);
        return convertView;
    }

    /** Loads the cell's image again (after a pull to refresh). */
    public void refreshView(View view) {
        Object tag = view.getTag();
        // Views without a holder tag are left alone.
        if (tag instanceof IconTextHolder) {
            IconTextHolder holder = (IconTextHolder) tag;
            ((AsyncImageView) holder.iconView).loadImage((TopicItem) holder.item, true);
        }
    }
}
