/*
 * Shows a topic page. initParams stores the topic's id, frame, image and text. createContentView
 * builds the list with the image and text as a fixed header, and loadData fetches the section
 * whose id is the topic's id. showContent puts the fetched entries into a fresh adapter and ends
 * any pull-to-refresh; showError only ends it. Tapping a row opens that app's detail with its
 * frame, this topic's id and its position. Each adapter is released when a new one replaces it and
 * again in onDestroy.
 */
package com.fenneza.appstore.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneza.appstore.activity.MainActivity;
import com.fenneza.appstore.adapter.ListAdapter2;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.net.SectionRequest;
import com.fenneza.appstore.net.model.ListResult;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.NavigationHelper;
import com.fenneza.appstore.widget.AsyncImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.skymobi.entry.Condition;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.ui.holder.ItemHolder;

/**
 * A topic (专题) page: a back button and the topic's title bar, its image and description over the topic's app list
 * (the section with the topic's id); pull to refresh reloads it. Opened from a notification, back goes to the store
 * home.
 */
public class TopicDetailFragment extends FrameFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Frame the page belongs to; it is passed to the list adapter and to the app detail screen.
     */
    private int frameId;
    /**
     * Topic id: it is loaded as the section list id and is passed on as the list id when an app is
     * opened.
     */
    private int id;
    private String description;
    private String imageUrl;
    private boolean fromNotification;
    private PullToRefreshListView refreshListView;
    private ListAdapter2 adapter;

    /**
     * Must run before the view is built and data loaded, because createContentView and loadData
     * read these fields.
     */
    public void initParams(int frameId, int id, String des, String imageUrl, boolean fromNotification) {
        this.frameId = frameId;
        this.id = id;
        this.description = des;
        this.imageUrl = imageUrl;
        this.fromNotification = fromNotification;
    }

    @Override
    public Object loadData(int action, Condition condition, Handler handler) throws Exception {
        // The arguments 0 and 19 are fixed, so every load, refresh included, asks for the same
        // entries, and showContent replaces the whole list. The fifth argument is true only for a
        // refresh load.
        ListResult result = SectionRequest.fetchSection(id, 0, 19, null, action == LOAD_REFRESH, false);
        // An empty list is returned as null, the same as no reply at all.
        return result == null || result.items.isEmpty() ? null : result;
    }

    @Override
    protected void createContentView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.fenneza_fragment_topic_detail, rootLayout);
        contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        contentView.findViewById(R.id.topbar_left_btn).setOnClickListener(this);
        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
        // The header is inflated without a parent and added with isSelectable false, so tapping
        // the image or text starts no item click, though it still takes list position 0.
        View header = inflater.inflate(R.layout.fenneza_topic_header, null);
        AsyncImageView image = (AsyncImageView) header.findViewById(R.id.topic_image_iv);
        // The banner placeholder is set before load so it shows until the topic image arrives.
        image.setPlaceholderResId(ChannelConfig.getBannerDefaultResId());
        Condition c = new Condition();
        c.setImageUrl(imageUrl);
        image.load(c);
        ((TextView) header.findViewById(R.id.topic_description_tv)).setText(description);
        ListView listView = refreshListView.getRefreshableView();
        listView.addHeaderView(header, null, false);
        listView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(this);
    }

    @Override
    public void showContent(int action, Object response) {
        super.showContent(action, response);
        // Without the list (view not built) there is nothing to fill, so only the base class
        // handles the reply.
        if (refreshListView == null) {
            return;
        }
        ListResult result = (ListResult) response;
        // The old adapter is released before it is dropped; onDestroy releases the last one.
        if (adapter != null) {
            adapter.release();
        }
        adapter = new ListAdapter2(getActivity(), result.items, frameId, "专题");
        refreshListView.getRefreshableView().setAdapter(adapter);
        // Ends the pull-to-refresh indicator after a successful load; showError does the same
        // after a failure, so a pull ends either way.
        refreshListView.onRefreshComplete();
    }

    @Override
    public void showError(int action, int errCode) {
        super.showError(action, errCode);
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isRequestRunning(LOAD_REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Reads the row's holder rather than the position, because the header shifts every row by
        // one. Rows without a holder, or whose data is not a DownloadInfo, do nothing.
        ItemHolder tag = (ItemHolder) view.getTag();
        if (tag != null && tag.data instanceof DownloadInfo) {
            NavigationHelper.openDetail(getActivity(), (DownloadInfo) tag.data, frameId, id, tag.position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topbar_left_btn) {
            if (fromNotification) {
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
            getActivity().finish();
        } else {
            // Any view other than the back button is handled by FrameFragment.
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public String getPageName() {
        return TopicDetailFragment.class.getSimpleName();
    }

    @Override
    protected String getTitle() {
        return "专题";
    }
}
