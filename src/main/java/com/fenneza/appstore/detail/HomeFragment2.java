/*
 * Builds one tab of the home screen. loadData fetches a top banner, a second banner and a main app
 * list for the sections in frameInfo.items. showContent turns them into a pull-to-refresh list
 * whose header holds an auto-scrolling banner pager and a grid of up to four topics. loadData
 * stores both banners and the main section item in fields that showContent reads together with the
 * returned list, so the two run in that order for each request. Request type 1 is the first load,
 * 2 a pull-to-refresh and 3 a paged load. setFrameInfo must be called before loading, since
 * loading reads frameInfo.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenneza.appstore.adapter.BannerPagerAdapter;
import com.fenneza.appstore.adapter.ClassificationAdapter;
import com.fenneza.appstore.adapter.ListAdapter2;
import com.fenneza.appstore.adapter.ListAdapter3;
import com.fenneza.appstore.adapter.ListAdapter4;
import com.fenneza.appstore.adapter.ListAdapter5;
import com.fenneza.appstore.adapter.ListAdapter6;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.net.SectionRequest;
import com.fenneza.appstore.net.model.CategoryItem;
import com.fenneza.appstore.net.model.ListResult;
import com.fenneza.appstore.net.model.TopicItem;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.AppLog;
import com.fenneza.appstore.util.Toaster;
import com.fenneza.appstore.widget.AsyncImageView;
import com.fenneza.appstore.widget.LoopViewPager;
import com.skymobi.common.DisplayUtil;
import com.skymobi.entry.Condition;
import com.skymobi.entry.DownloadInfo;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页frame中的tab子页面
 */
public class HomeFragment2 extends FrameFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Request types passed to loadData, showLoading, showContent and showError, also used as
     * layout choices by inflateTabView; loadOnce issues 1 and onRefresh issues 2.
     */
    private static final int TYPE_BOUTIQUE = 1;
    private static final int TYPE_CLASSIFICATION = 2;
    private static final int TYPE_BOUTIQUE_2 = 3;
    private static final int TYPE_CLASSIFICATION_ALT = 4;
    private static final int TYPE_TOPICS = 5;
    private static final int TYPE_XIAOBIAN = 12;

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private GridView gridView;
    private PullToRefreshGridView classificationRefreshGrid;
    CategoryItem frameInfo;
    ClassificationAdapter classificationAdapter;

    /**
     * Package-visible so BannerPageChangeListener can reach it. It stays null until
     * createBannerView runs, which is why onResume and onPause check it.
     */
    LoopViewPager bannerPager;
    private ViewGroup bannerView;
    /**
     * The section item whose list loadData fetched last; it is handed to each ListAdapter2.
     */
    private CategoryItem classificationCondition;
    private int pageSize;
    private int startIndex;
    /**
     * Set by loadData and kept across requests; showContent shows the empty state while either
     * banner is still null.
     */
    private ListResult topBannerData;
    private ListResult secondBannerData;
    private GridView classificationGrid;
    /**
     * Inflated lazily from a ViewStub on the first type-1 showLoading and reused afterwards.
     */
    protected View loadingView2;

    public HomeFragment2() {
        super();

        // With autoLoad off and shouldAutoLoad false, loading starts only through loadOnce or a
        // refresh.
        autoLoad = false;
    }

    @Override
    protected boolean shouldAutoLoad() {
        return false;
    }

    @Override
    protected void createContentView(LayoutInflater inflater) {
    }

    @Override
    protected String getTitle() {
        return HomeFragment2.class.getSimpleName();
    }

    /**
     * 创建顶部广告栏视图
     */
    private View createBannerView(ListResult topBannerData, ListResult result2) {
        // bannerView is kept in a field so a later type-1 showContent can remove the old header
        // before adding the new one.
        bannerView = (ViewGroup) layoutInflater.inflate(R.layout.fenneza_layout_home_bannar, null);
        // The pager height is 14/45 of the screen width, so a 1080-pixel-wide screen gives
        // 1080*14/45 = 336 pixels.
        int height = displayMetrics.widthPixels * 14 / 45;
        // AbsListView.LayoutParams are needed because this view becomes a ListView header.
        ViewGroup.LayoutParams bannerViewParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(bannerViewParams);
        bannerPager = (LoopViewPager) bannerView.findViewById(R.id.pager);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                height);
        bannerPager.setLayoutParams(bannerParams);
        PageIndicator indicator = (PageIndicator) bannerView.findViewById(R.id.indicator);
        classificationGrid = (GridView) bannerView.findViewById(R.id.gvClassification);
        // One grid row: four cells share the width minus five 10dp gaps, each cell's height is
        // 24/31 of its width, and 10dp is added above and below. With a width of 1080 and 10dp as
        // 30 pixels this is about 232.5*24/31+60, roughly 240 pixels.
        double rowHight = (displayMetrics.widthPixels - DisplayUtil.dip.toPx(10.0F) * 5) / 4 * 24 / 31 + DisplayUtil.dip.toPx(10.0F) * 2;
		ViewGroup.LayoutParams layoutParams = classificationGrid.getLayoutParams();
        layoutParams.height = (int) rowHight;
        classificationGrid.setLayoutParams(layoutParams);
        List<TopicItem> data;
        List<TopicItem> topicData = result2.getTopics();
        // Shows at most four topics: six topics give the first four, three give all three. subList
        // returns a view backed by the result's list, not a copy.
        data = topicData.subList(0, topicData.size() > 4 ? 4 : topicData.size());
        classificationAdapter = new ClassificationAdapter(getActivity(), frameInfo, data);
        classificationGrid.setAdapter(classificationAdapter);
        classificationGrid.setOnItemClickListener(new HomeGridItemClickListener(this));
        // Banner pages come from the top banner's conditions, tagged with this tab's frame id.
        BannerPagerAdapter adapter = new BannerPagerAdapter(getActivity(), getChildFragmentManager(), topBannerData.conditions, 
        		frameInfo.frameId
        		);
        // Keeps up to five pages on each side of the current one alive, so looping through the
        // banner does not rebuild them.
        bannerPager.setOffscreenPageLimit(5);
        bannerPager.setAdapter(adapter);
        // Auto-scroll starts here; onPause stops it and onResume restarts it.
        bannerPager.startAutoScroll();
        bannerPager.setClipToPadding(false);
        bannerPager.setPadding(0,0,0,0);
        bannerPager.setPageMargin(0);
        // HomeFragment2Touch handles touches on the pager. The page listener blocks interception
        // by the parent while the pager scrolls, so the surrounding list does not scroll
        // vertically instead.
        bannerPager.setOnTouchListener(new HomeFragment2Touch(this));
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        indicator.setViewPager(bannerPager);
        return bannerView;
    }

    /**
     * Fetches each section in frameInfo.items according to its kind, passing type == 2 as a flag
     * so that only a pull-to-refresh sets it. The banners go into fields and the classification
     * section's list is returned. A failure in one section is logged and the loop goes on, so the
     * banners can still be stored when the main list fails. In that case null is returned and
     * showContent shows the empty state.
     */
    @Override
    public Object loadData(int type, Condition cond, Handler rsCallback) throws Exception {
        AppLog.info(FRAME_TAG, frameInfo.name + " onExecute");
        ListResult mainData = null;
        List<CategoryItem> list = frameInfo.items;
        Log.d(FRAME_TAG, "list = " + list.toString());
        for (int i = 0; i < list.size(); i++) {
            CategoryItem fInfo = list.get(i);
            try {
                if (fInfo.isTopBanner()) {
                    topBannerData = SectionRequest.fetchSection(fInfo.frameId, 0, 19, null, type == 2, false);
                } else if (fInfo.isSecondBanner()) {
                    secondBannerData = SectionRequest.fetchSection(fInfo.frameId, 0, 19, null, type == 2, false);
                } else if (fInfo.isClassification()) {
                    // A type-3 request pages from the startIndex and pageSize fields; every other
                    // type asks with 0 and 19, as the banners do.
                    int startIndex = type == TYPE_BOUTIQUE_2 ? this.startIndex : 0;
                    int num = type == TYPE_BOUTIQUE_2 ? pageSize : 19;
					// Only this fetch passes the channel's SDK prefix and true as its final flag.
					mainData = SectionRequest.fetchSection(fInfo.frameId, startIndex, num, ChannelConfig.getSdkPrefix(), type == 2, true);
					// Recorded so showContent can hand this section item to the list adapter.
					classificationCondition = fInfo;
                }
            } catch (Exception e) {
                Log.e(FRAME_TAG, "Error occured!");
                e.printStackTrace();
            }
        }
        return mainData;
    }

    /**
     * Only a type-1 load with an existing root layout shows the loading view; a refresh or paged
     * load keeps the current content on screen.
     */
    @Override
    public void showLoading(int type) {
        if (rootLayout != null && type == 1) {
            this.hideAllViews();

            // 延迟创建
            if (loadingView2 != null) {
                // ViewStub.inflate works only once, so after the first call the cached view is
                // shown again instead of looking up the stub.
                loadingView2.setVisibility(View.VISIBLE);
            } else {
                try {
                    // If the stub is missing or inflation fails, the exception or error is printed
                    // and loadingView2 stays null, so the next call tries again.
                    ViewStub stub = (ViewStub) rootLayout.findViewById(R.id.frame_home_loading_view);
                    loadingView2 = stub.inflate();
                    loadingView2.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void hideAllViews() {
        // The fade-out runs only while the view is showing; the view is then set GONE before the
        // base class hides its views.
        if (loadingView2 != null && loadingView2.getVisibility() == View.VISIBLE) {
            loadingView2.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            loadingView2.setVisibility(View.GONE);
        }
        super.hideAllViews();
    }

    @Override
    public void showError(int type, int errorCode) {
        super.showError(type, errorCode);
        // A type-3 load ends the pull-to-refresh indicator here; any exception from that call is
        // printed and ignored.
        if (type == TYPE_BOUTIQUE_2)
            try {
                refreshListView.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Missing banners or a missing list send the tab to showEmpty, and a type-2 refresh is ended
     * first so its spinner does not stay. A type-3 result with no conditions shows a no-more toast
     * but goes on, while a type-1 result with none shows the empty state. The content layout is
     * inflated once. After that, type 1 wires the list, the banner header and a new ListAdapter2,
     * and type 2 replaces the adapter on the list already wired and ends the refresh. Other types
     * do nothing after inflation.
     */
    @Override
    public void showContent(int type, Object result) {
        AppLog.info(FRAME_TAG, frameInfo.name + " onSuccess");
        super.showContent(type, result);
		// 设置内容
		if (topBannerData == null || secondBannerData == null || result == null) {
			if (type == TYPE_CLASSIFICATION && refreshListView != null)
				refreshListView.onRefreshComplete();
			showEmpty(type);
			return;
		}
		ListResult rs = (ListResult) result;
		if (type == TYPE_BOUTIQUE_2 && (rs.conditions == null || rs.conditions.size() == 0))
			Toaster.show(R.string.fenneza_no_more);
		if (type == TYPE_BOUTIQUE && (rs.conditions == null || rs.conditions.size() == 0)) {
			showEmpty(type);
			return;
		}
        List<Condition> conditions = rs.conditions;
		if (contentView == null) {
			// Layout 3 inflates fenneza_fragment_boutique_2 into rootLayout and binds
			// refreshListView, which both the type-1 and type-2 branches use.
			inflateTabView(3);
		}
		if (contentView == null)
			return;
		switch (type) {
            case TYPE_BOUTIQUE: // 数据第一次加载，刷新展示所有视图列表
                refreshListView.setOnRefreshListener(this);
                listView = refreshListView.getRefreshableView();
                listView.setOnItemClickListener(new HomeListItemClickListener(this));

                // 配置头视图
                if (topBannerData != null && topBannerData.total > 0) {
                    if (bannerView != null) {
                        // Removing the previous header first keeps a repeated type-1 load from
                        // stacking two banners.
                        listView.removeHeaderView(bannerView);
                    }
                    bannerView = (ViewGroup) createBannerView(topBannerData, secondBannerData);
                    listView.addHeaderView(bannerView);
                }
                boutiqueAdapter = new ListAdapter2(getActivity(), conditions, classificationCondition, 
                		"首页");
                listView.setAdapter(boutiqueAdapter);
                // The adapter also receives scroll events, and each load replaces both roles
                // together.
                listView.setOnScrollListener(boutiqueAdapter);
                break;
            // This branch relies on listView having been set by an earlier type-1 pass.
            case TYPE_CLASSIFICATION:
                boutiqueAdapter = new ListAdapter2(getActivity(), conditions, classificationCondition, 
                		"首页");
                listView.setAdapter(boutiqueAdapter);
                listView.setOnScrollListener(boutiqueAdapter);
                refreshListView.onRefreshComplete();
                break;
        }
    }

    /**
     * Inflates the layout for a tab type into rootLayout and binds the pull-to-refresh view inside
     * it: types 1, 3 and 5 bind refreshListView, types 2, 4 and 12 bind classificationRefreshGrid,
     * and any other value leaves contentView unchanged. Because inflate with a non-null root
     * returns the root, contentView becomes rootLayout itself and the lookups search all of it.
     */
    private void inflateTabView(int tabType) {
        switch (tabType) {
            case TYPE_BOUTIQUE:
                contentView = layoutInflater.inflate(R.layout.fenneza_fragment_boutique, rootLayout);
                refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
                break;
            case TYPE_CLASSIFICATION:
                contentView = layoutInflater.inflate(R.layout.fenneza_fragment_classification, rootLayout);
                classificationRefreshGrid = (PullToRefreshGridView) contentView.findViewById(R.id.pull_refresh_grid);
                break;
            case TYPE_BOUTIQUE_2:
                contentView = layoutInflater.inflate(R.layout.fenneza_fragment_boutique_2, rootLayout);
                refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
                break;
            case TYPE_CLASSIFICATION_ALT:
                contentView = layoutInflater.inflate(R.layout.fenneza_fragment_classification, rootLayout);
                classificationRefreshGrid = (PullToRefreshGridView) contentView.findViewById(R.id.pull_refresh_grid);
                break;
            case TYPE_TOPICS:
            	contentView = layoutInflater.inflate(R.layout.fenneza_fragment_topics, rootLayout);
                refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
                break;
            case TYPE_XIAOBIAN:
            	contentView = layoutInflater.inflate(R.layout.fenneza_fragment_xiaobian_2, rootLayout);
            	classificationRefreshGrid = (PullToRefreshGridView) contentView.findViewById(R.id.pull_refresh_grid);
            	break;
        }
        if (contentView != null)
            contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
    }

    public void setFrameInfo(CategoryItem frameInfo) {
        this.frameInfo = frameInfo;
    }

    /**
     * Set by loadOnce or setInitData so that the first load is requested at most once.
     */
    private boolean dataRequested = false;

	/**
	 * Adapter for the main list, replaced on each type-1 or type-2 load and released in onDestroy.
	 */
	private ListAdapter2 boutiqueAdapter;

	private ListAdapter3 secondAdapter;

	private ListAdapter4 thirdAdapter;

	private ListAdapter5 fourthAdapter;

	private ListAdapter6 fifthAdapter;

    /**
     * A pull gesture requests a type-2 load. It also reloads every banner image kept in
     * TopicBannerFragment's static list and redraws each attached classification cell through its
     * adapter.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        isRequestRunning(2);
        refreshAsyncImages();
        // 无顶部广告时分类栏未创建
        if (classificationGrid != null) {
			// getChildCount covers only the cells currently attached, at most the four topics the
			// grid holds.
			for (int i = 0; i < classificationGrid.getChildCount(); i++) {
				View childView = classificationGrid.getChildAt(i);
				classificationAdapter.refreshView(childView);
			}
        }
    }

    /**
     * Asks each AsyncImageView in TopicBannerFragment.bannerViews to load again from its own
     * condition; a null or empty list does nothing.
     */
    private void refreshAsyncImages() {
        if (TopicBannerFragment.bannerViews != null && TopicBannerFragment.bannerViews.size() > 0)
            for (AsyncImageView view : TopicBannerFragment.bannerViews) {
                view.load(view.getCondition());
            }
    }

    /**
     * 首次显示的时候加载数据
     */
    public void loadOnce() {
        // The flag makes repeated calls, and calls after setInitData, return without issuing
        // another type-1 request.
        if (dataRequested)
            return;
        dataRequested  = true;
        isRequestRunning(1);
    }

    /**
     * Marks the tab as already requested, so loadOnce will not start a load, and turns autoLoad
     * on, unlike the constructor.
     */
    public void setInitData() {
        AppLog.info(FRAME_TAG, frameInfo.name + " setInitData");
        autoLoad = true;
        dataRequested = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.debug(FRAME_TAG, (frameInfo == null ? "" : frameInfo.name) + " onActivityCreated");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppLog.debug(FRAME_TAG, (frameInfo == null ? "" : frameInfo.name) + " onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // bannerPager exists only after a banner header has been built.
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
        super.onPause();
    }
    
    @Override
	public String getPageName() {
		return HomeFragment2.class.getSimpleName();
	}
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Each adapter is released only if it was created.
    	if (boutiqueAdapter != null) {
    		boutiqueAdapter.release();
    	}
    	if (secondAdapter != null) {
    		secondAdapter.release();
    	}
    	if (thirdAdapter != null) {
    		thirdAdapter.release();
    	}
    	if (fourthAdapter != null) {
    		fourthAdapter.release();
    	}
    }
    
    private List<Condition> toConditionList(List<DownloadInfo> list) {
        List<Condition> conditions = new ArrayList<Condition>();
        for (DownloadInfo info : list) {
            conditions.add(info);
        }
        return conditions;
    }

}
