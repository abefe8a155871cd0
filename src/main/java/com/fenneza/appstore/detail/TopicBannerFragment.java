/*
 * Shows one full-size banner image for the condition given to setArguments and handles taps on it.
 * A DownloadInfo takes its image URL from its AppDownloadListener and opens the app detail page,
 * while a TopicItem uses its own image URL and opens TopicDetailActivity. setArguments has to run
 * before onCreateView, since both the image and the tap target depend on the condition's type; any
 * other type leaves the placeholder and a tap opens nothing. Each view stays in the shared static
 * bannerViews from onCreateView until onDestroyView.
 */
package com.fenneza.appstore.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView.ScaleType;

import com.fenneza.appstore.activity.TopicDetailActivity;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.helper.NavigationHelper;
import com.fenneza.appstore.listener.AppDownloadListener;
import com.fenneza.appstore.net.model.TopicItem;
import com.fenneza.appstore.widget.AsyncImageView;
import com.skymobi.entry.Condition;
import com.skymobi.entry.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题图片对应的Fragment
 */
public class TopicBannerFragment extends BaseFragment {
    /**
     * Static and shared by every instance. It is created only by the first constructor call and
     * removed from in onDestroyView. Each onCreateView adds its new view, because contains never sees a fresh
     * instance.
     */
    public static List<AsyncImageView> bannerViews = null;

    private Condition condition;
    private int frameId;
    /**
     * This is the banner index passed to openAppDetail; a topic tap does not send it.
     */
    private int position;// 点击图片进入banner位置
    private AsyncImageView bannerView;

    public TopicBannerFragment() {
        if (bannerViews == null) {
            bannerViews = new ArrayList<AsyncImageView>();
        }
    }

    /**
     * Stores the three values in fields only; nothing here puts them in a Bundle.
     */
    public void setArguments(Condition condition, int frameId, int position) {
        this.condition = condition;
        this.frameId = frameId;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        AsyncImageView iv = new AsyncImageView(getActivity());
        // ViewGroup.LayoutParams fill the container both ways, and FIT_XY stretches the image to
        // that box without keeping its aspect ratio.
        iv.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iv.setPlaceholderResId(ChannelConfig.getBannerDefaultResId());
        iv.setScaleType(ScaleType.FIT_XY);
        iv.setOnClickListener(this);
        String imageUrl = null;
        if (condition instanceof DownloadInfo) {
            imageUrl = ((AppDownloadListener) ((DownloadInfo) condition)
                    .getEventListener()).imageUrl;
            Condition imageUrlCondition = new Condition();
            imageUrlCondition.setImageUrl(imageUrl);
            iv.load(imageUrlCondition);
        }
        else if (condition instanceof TopicItem) {
            imageUrl = ((TopicItem) condition).imageUrl;
            Condition imageUrlCondition = new Condition();
            imageUrlCondition.setImageUrl(imageUrl);
            iv.load(imageUrlCondition);
        }
        if (!bannerViews.contains(iv))
            bannerViews.add(iv);
        bannerView = iv;
        return iv;
    }

    @Override
    public void onDestroyView() {
        // bannerView is null if onCreateView never ran. Clearing it afterwards stops the fragment
        // from holding the destroyed view.
        if (bannerViews != null && bannerView != null) {
            bannerViews.remove(bannerView);
        }
        bannerView = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (condition instanceof DownloadInfo) {
            // Passes the frame id and this banner's position, with -9999 in the category argument.
            NavigationHelper.openAppDetail(getActivity(),
                    (DownloadInfo) condition, frameId, -9999, position);
        }
        else if (condition instanceof TopicItem) {
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            // These extra keys are the names the topic activity must read, so renaming one here
            // means changing the reader too.
            intent.putExtra("id", ((TopicItem) condition).id);
            intent.putExtra("des", ((TopicItem) condition).description);
            intent.putExtra("imageUrl", ((TopicItem) condition).imageUrl);

            intent.putExtra("frameId", frameId);
            getActivity().startActivity(intent);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("toplistId", new StringBuilder(String.valueOf(frameId))
                .toString());
        map.put("position", new StringBuilder(String.valueOf(position))
                .toString());
    }

    @Override
    protected String getTitle() {
        return TopicBannerFragment.class.getSimpleName();
    }

    /**
     * No automatic load: everything the banner needs arrives through setArguments.
     */
    @Override
    protected boolean shouldAutoLoad() {
        return false;
    }

}
