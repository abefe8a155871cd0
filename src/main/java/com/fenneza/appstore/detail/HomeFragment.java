/*
 * Home page that loads the home frame and shows it in a ViewPager. loadData may first run startup
 * work, then posts MSG_LOADING to a main-looper Handler so the loading view is shown on the UI
 * thread, and returns the frame result. showContent wraps the result's title and list into one
 * CategoryItem, sends the title to the MainFragment listener, builds the pager on the first load
 * and posts MSG_DONE to hide the loading view. It replaces the base loading view with its own
 * homeLoadingView stub and hides that view in hideAllViews too.
 */
package com.fenneza.appstore.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenneza.appstore.activity.LogoActivity;
import com.fenneza.appstore.adapter.HomePagerAdapter;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.net.FrameRequest;
import com.fenneza.appstore.net.params.HomeRequest;
import com.fenneza.appstore.net.model.CategoryItem;
import com.fenneza.appstore.net.model.HomeResult;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.StartupHelper;
import com.fenneza.appstore.widget.PagerSlidingTabStrip;
import com.skymobi.MP_Application;
import com.skymobi.data.DataManager;
import com.skymobi.entry.AppState;
import com.skymobi.entry.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面。
 */
public class HomeFragment extends FrameFragment implements ViewPager.OnPageChangeListener {
    
    /**
     * pager滑动Tab.
     */
    private PagerSlidingTabStrip tabStrip;
    /**
     * viewpager容器。
     */
    private ViewPager viewPager;
    /**
     * 滑动的pager适配器。
     */
    private HomePagerAdapter pagerAdapter;
    /**
     * 父容器。
     */
    private MainFragment listener;
    
    /**
     * 第一次加载页面。
     */
    private static final int MSG_LOADING = 1;
    /**
     * Hides homeLoadingView once showContent has run.
     */
    private static final int MSG_DONE = 2;
    /**
     * Inflated from its own stub by showLoading; the base loadingView is not used on this page.
     */
    private View homeLoadingView;

    /**
     * 设置监听器。
     * @param listener
     */
    public void setListener(MainFragment listener) {
        // May stay unset; showContent checks for null before updating the title.
        this.listener = listener;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    /**
     * 构造tabs.
     */
    private void configureTabs() {
        // Sizes are converted with the displayMetrics cached in BaseFragment; at a density of 2.0,
        // 2dp gives 4 px, and at a scaled density of 2.0, 15sp gives 30 px, with the cast dropping
        // any fraction.
        tabStrip.setTabsExpanded(true);
        tabStrip.setTabMargin(0);// margin
        tabStrip.setAnchorColorResource(R.color.fenneza_bg_grey_dbdbdb);// anchor color
        
        // 这里的位置需要根据屏幕分辨率进行控制。
        tabStrip.setAnchorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f, displayMetrics));// anchor height
        tabStrip.setTabPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f, displayMetrics));// padding
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                15, displayMetrics));// setTextSize
        tabStrip.setTextColorResource(R.color.mopote_text_black_4c4c4c);// setTextColor
        tabStrip.setBarColor(resources.getColor(R.color.fenneza_text_red_e33b3b));// color bar
        
        tabStrip.setSelectedTextColor(resources.getColor(R.color.fenneza_text_red_e33b3b));
        tabStrip.setTabMode(0);
    }
    
    
    @Override
    public Object loadData(int action, Condition condition, Handler handler) throws Exception {
        // When AppState reports 0, the data manager initializer, logo preload and startup helper
        // run before the request is made.
        if (AppState.getInstance().getState() == 0) {
            DataManager.Initializer.getInstance(MP_Application.appContext).init();
            LogoActivity.preload();
            StartupHelper.getInstance().run();
        }
        
        // Removing any queued MSG_LOADING first keeps at most one pending, and the main-looper
        // handler lets showLoading touch views whichever thread calls loadData.
        this.handler.removeMessages(MSG_LOADING);
        this.handler.sendEmptyMessage(MSG_LOADING);
        final HomeRequest request = new HomeRequest();
        request.sdkPrefix = ChannelConfig.getSdkPrefix();
        return FrameRequest.fetchFrame(request);
    }
    
    @Override
    public void showContent(int action, Object response) {
        super.showContent(action, response);
        // 组装.
        final HomeResult mHomeResult = ((HomeResult) response);
        // The whole result becomes a single CategoryItem, so the pager adapter receives a
        // one-element list.
        List<CategoryItem> tempList = new ArrayList<CategoryItem>(1);
        tempList.add(new CategoryItem());
        tempList.get(0).title = mHomeResult.title;
        tempList.get(0).list = mHomeResult.list;
        if (listener != null) listener.setTitleText(mHomeResult.title);
        switch (action) {
        case FrameFragment.LOAD_INITIAL:
            // contentView exists here because the base showContent, called first, runs
            // createContentView for LOAD_INITIAL.
            viewPager = (ViewPager) contentView.findViewById(R.id.pager);
            tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
            
            tabStrip.setVisibility(View.GONE); // 已经隐藏。
            
            pagerAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager(), tempList);
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side of the current one alive instead of the default
            // one.
            viewPager.setOffscreenPageLimit(3);
            
            tabStrip.setViewPager(viewPager);
            tabStrip.setOnPageChangeListener(this);
            configureTabs();
            break;
            
        default:
            break;
        }
        
        // Sent for every action, so a refresh also hides the home loading view.
        handler.removeMessages(MSG_DONE);
        handler.sendEmptyMessage(MSG_DONE);
    }
    
    @Override
    protected void createContentView(LayoutInflater inflater) {
        // With a non-null root, inflate attaches the layout to rootLayout and returns rootLayout
        // itself.
        contentView = inflater.inflate(R.layout.fenneza_fragment_home, rootLayout);
        contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
    }
    
    private Handler handler = new Handler(Looper.getMainLooper()) {
        
        // Runs on the main thread, so both messages may touch views.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case MSG_LOADING:
                showLoading(FrameFragment.LOAD_INITIAL);
                break;
                
            case MSG_DONE:
                // Only the loading view: hideAllViews would also hide the content just shown (contentView is the root).
                if (homeLoadingView != null) homeLoadingView.setVisibility(View.GONE);
                break;
                
            default:
                break;
            }
        };
    };
    
    @Override
    public void onResume() {
        // 从任务中心进入时回到第一页
        Intent intent = getActivity().getIntent();
        // The task-center extra sends the pager back to the first page; replacing the activity
        // intent keeps later resumes from seeing the extra again. This runs before super.onResume,
        // which may start the first load.
        if (intent != null && viewPager != null && intent.getBooleanExtra("from_task_center", false)) {
            viewPager.setCurrentItem(0);
            getActivity().setIntent(new Intent()); // 新创建一个intent,覆盖之前的intent.
        }
          
        super.onResume();
    }
    
    @Override
    public void showLoading(int action) {
        // Does not call the base version; a failed inflation is printed and leaves homeLoadingView
        // null, so the next call tries again.
        if (rootLayout != null && action == FrameFragment.LOAD_INITIAL) {
            hideAllViews();
            if (homeLoadingView != null) {
                homeLoadingView.setVisibility(View.VISIBLE);
                return;
            }
            try {
                homeLoadingView = ((ViewStub) rootLayout.findViewById(R.id.frame_home_loading_view)).inflate();
                homeLoadingView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    protected void hideAllViews() {
        // Hides the home loading view before the base views.
        if (homeLoadingView != null && homeLoadingView.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            homeLoadingView.startAnimation(anim);
            homeLoadingView.setVisibility(View.GONE);
        }
        super.hideAllViews();
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { }
    
    /**
     * 选中页面时加载该页数据。
     */
    @Override
    public void onPageSelected(int position) {
        ((HomeFragment2) pagerAdapter.instantiateItem(viewPager, position)).loadOnce();
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) { }
    
    @Override
    public String getPageName() {
        return HomeFragment.class.getSimpleName();
    }
    
    @Override
    protected boolean shouldAutoLoad() {
        // This page opts out of BaseFragment's default of true.
        return false;
    }
    
    @Override
    protected String getTitle() {
        // The title is the class's simple name, the same value as getPageName.
        return HomeFragment.class.getSimpleName();
    }
}
