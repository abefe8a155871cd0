/*
 * Binds a mixed list to two row layouts by type: a TopicItem gets the topic layout, and anything
 * else is cast to DownloadInfo and gets the app layout with its download button. Each row's views
 * are cached in its holder on inflation and rebound on every getView. The button carries its
 * DownloadInfo as tag so that onClick acts on it. Registered with DownloadManager from
 * construction, the adapter redraws when a message names one of its items, and keeps hearing them
 * until release.
 */
package com.fenneza.appstore.adapter;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.helper.NavigationHelper;
import com.fenneza.appstore.net.model.CategoryItem;
import com.fenneza.appstore.net.model.TopicItem;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.viewholder.AppRowHolder;
import com.fenneza.appstore.widget.AsyncImageView;
import com.fenneza.appstore.widget.TextRectProgress;
import com.skymobi.download.DownloadManager;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.util.AppActions;

import java.util.List;

/**
 * The store's app list (home, category, topic): an app row (icon, name, downloads, size and its download button)
 * for each app, a topic row (image, title, description) for each topic. Each row's tag is its AppRowHolder (item
 * and position). The buttons follow the download manager while the list lives (until release).
 */
public class ListAdapter2 extends BaseAdapter implements AbsListView.OnScrollListener, View.OnClickListener,
        DownloadManager.DownloadObserver {
    /**
     * With getViewTypeCount at 2, ListView recycles topic and app rows apart, so a convertView
     * always has the layout its type expects.
     */
    private static final int TYPE_APP = 0, TYPE_TOPIC = 1;

    private final FragmentActivity activity;
    private final List items;

    public ListAdapter2(FragmentActivity activity, List items, CategoryItem frame, String pageName) {
        // A null frame gives page type 0; otherwise the frame's id.
        this(activity, items, frame == null ? 0 : frame.frameId, pageName);
    }

    /**
     * pageType and pageName are not kept; items is held by reference, so changes show after
     * notifyDataSetChanged.
     */
    public ListAdapter2(FragmentActivity activity, List items, int pageType, String pageName) {
        this.activity = activity;
        this.items = items;
        // Registration starts here, so every adapter built needs a matching release.
        DownloadManager.register(this);
    }

    public void release() {
        DownloadManager.unregister(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position as id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not a TopicItem is an app row, which getView then casts to DownloadInfo.
        return items.get(position) instanceof TopicItem ? TYPE_TOPIC : TYPE_APP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean topic = getItemViewType(position) == TYPE_TOPIC;
        AppRowHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            holder = new AppRowHolder();
            if (topic) {
                convertView = inflater.inflate(R.layout.fenneza_list_item_topic, parent, false);
                holder.thumbView = (AsyncImageView) convertView.findViewById(R.id.list_item_icon_iv);
                holder.titleView = (TextView) convertView.findViewById(R.id.list_item_title_tv);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.list_item_description_tv);
                ((AsyncImageView) holder.thumbView).setPlaceholderResId(ChannelConfig.getBannerDefaultResId());
            } else {
                convertView = inflater.inflate(R.layout.fenneza_list_item_search_result, parent, false);
                holder.thumbView = (AsyncImageView) convertView.findViewById(R.id.list_item_icon_iv);
                holder.titleView = (TextView) convertView.findViewById(R.id.list_item_title_tv);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.list_item_download_count_tv);
                holder.sizeView = (TextView) convertView.findViewById(R.id.list_item_size_tv);
                holder.progressView = (TextRectProgress) convertView.findViewById(R.id.list_item_download_btn);
                // One listener serves every button; the button's tag tells it which app.
                holder.progressView.setOnClickListener(this);
                ((AsyncImageView) holder.thumbView).setPlaceholderResId(ChannelConfig.getIconDefaultResId());
            }
            convertView.setTag(holder);
        } else {
            holder = (AppRowHolder) convertView.getTag();
        }
        Object item = items.get(position);
        holder.item = holder.data = item;
        // sourceId and position both get the list position.
        holder.sourceId = holder.position = position;
        if (topic) {
            TopicItem t = (TopicItem) item;
            holder.titleView.setText(t.title);
            holder.subtitleView.setText(t.description);
            ((AsyncImageView) holder.thumbView).load(t);
        } else {
            DownloadInfo info = (DownloadInfo) item;
            holder.titleView.setText(info.mAppName);
            // The count is formatted by formatCount, with a fixed suffix appended.
            holder.subtitleView.setText(NavigationHelper.formatCount(info.mDownloadTimes) + "次下载");
            // The size is formatted with the pattern "0.00".
            holder.sizeView.setText(NavigationHelper.formatSize(info.mFileSize, "0.00"));
            ((AsyncImageView) holder.thumbView).load(info);
            // Retagged on every bind, so a recycled button acts for the app now in its row.
            holder.progressView.setTag(info);
            showState(holder.progressView, info);
        }
        return convertView;
    }

    /** The button's word for the app's state; while downloading, the percentage. */
    private void showState(TextRectProgress button, DownloadInfo info) {
        // Progress over file size as a whole percent, e.g. 250 of 1000 gives 25; a size of 0 or
        // less gives 0 instead of dividing by zero.
        int percent = info.mFileSize > 0 ? (int) (info.mDownProgress * 100 / info.mFileSize) : 0;
        if (info.getState() == DownloadInfo.STATE_DOWNLOADING) {
            button.setText(percent + "%");
            button.setProgress(percent);
            return;
        }
        button.setText(TextRectProgress.wordOf(info.getState()));
        // Other states show the word from wordOf; a paused download keeps its bar at the percent,
        // any other state shows an empty bar.
        button.setProgress(info.getState() == DownloadInfo.STATE_PAUSED ? percent : 0);
    }

    /** A download button: pauses a running download, else does what the app's state calls for. */
    @Override
    public void onClick(View v) {
        DownloadInfo info = (DownloadInfo) v.getTag();
        // A running download is paused by setting its state and handing it back to
        // DownloadManager.execute; every other state goes to AppActions.handle.
        if (info.getState() == DownloadInfo.STATE_DOWNLOADING) {
            info.setState(DownloadInfo.STATE_PAUSED);
            DownloadManager.execute(activity, info);
        } else {
            AppActions.handle(activity, info);
        }
        // Redraws at once, so the button shows the new state without waiting for a manager
        // message.
        notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {
        // Only a message whose obj equals one of this list's items redraws; others concern apps
        // not shown here.
        if (items.contains(msg.obj)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
