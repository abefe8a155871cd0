/*
 * Base for pages that load data and switch between loading, empty, error and content views inside
 * one root RelativeLayout. A RequestManager built with this fragment as its RequestCallback starts
 * requests through isRequestRunning; subclasses supply loadData and createContentView, and the
 * show methods here swap the frame views. Only LOAD_INITIAL changes those views, so refresh and
 * load-more results leave the page as it is. The loading, empty and error views are inflated from
 * ViewStubs on first use and dropped with the root in onDestroyView. onResume issues the first
 * LOAD_INITIAL once per view lifecycle when autoLoad is set.
 */
package com.fenneza.appstore.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.AppLog;
import com.skymobi.request.RequestCallback;
import com.skymobi.request.RequestManager;

/**
 * 框架页面。
 */
public abstract class FrameFragment extends BaseFragment implements RequestCallback {
	
	/**
	 * Every show method in this class acts only when the action equals this value.
	 */
	protected static final int LOAD_INITIAL = 1;// 首次加载
	/**
	 * 刷新
	 */
	protected static final int LOAD_REFRESH = 2;
	/**
	 * 加载更多
	 * 注意： 使用{@link FrameFragment#isRequestRunning(int)}请求数据.
	 */
	protected static final int LOAD_MORE = 3; 
	
	protected static final String FRAME_TAG = FrameFragment.class.getSimpleName();
	
	protected static boolean sInitialized = false;
	
	/**
	 * Retry label of whichever empty or error view was inflated last; its clicks reach onClick
	 * unless the search variant replaced the listener.
	 */
	private TextView refreshTextView;
	
	/**
	 * 空提示页面
	 */
	protected View emptyView;
	/**
	 * 错误提示页面
	 */
	protected View errorView;
	
	/**
	 * Null until the first showLoading inflates its stub, and null again after onDestroyView.
	 */
	protected View loadingView;
	
	/**
	 * 标题
	 */
	protected String title;
	
	/**
	 * 是否自动加载，定义为protected是方便Activity设置，请不要在继承此类的子类里面设置该值！！
	 */
	protected boolean autoLoad = true;
	
	/**
	 * 请求管理者
	 */
	private RequestManager requestManager = new RequestManager(this);
	
	/**
	 * 已经load过
	 */
	private boolean hasLoaded = false;
	
	/**
	 * 是否已经释放
	 */
	private boolean isDestroyed = false;

	/**
	 * 发起请求，action取{@link FrameFragment}里面的常量。
	 * @param action
	 */
	public boolean isRequestRunning(final int action) {
		// Passes the action straight to the RequestManager and returns its result.
		return requestManager.startRequest(action);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.debug(getPageName(), "onCreate");
        super.onCreate(savedInstanceState);
        // The root layout is built here, and again in onCreateView after the view was destroyed.
        buildRootLayout(getLayoutInflater(savedInstanceState));
    }

    /**
     * Inflates the root layout with a null parent, so the XML layout params are dropped and
     * fill-parent params are set by hand.
     */
    private void buildRootLayout(LayoutInflater inflater) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fenneza_layout_frame, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppLog.debug(getPageName(), "onCreateView");
		if (rootLayout == null) {
			buildRootLayout(inflater);
		}
		// The same root instance is returned every time; if it is still attached to an old
		// container it is detached first, since a view can have only one parent.
		ViewGroup parent = (ViewGroup) rootLayout.getParent();
		if (parent != null) {
			parent.removeView(rootLayout);
		}
		return rootLayout;
	}
	
	protected void hideAllViews() {
		// Each view is faded out only if it exists and is visible; views that were never inflated
		// are still null and are skipped.
		if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
			emptyView.startAnimation(anim);
			emptyView.setVisibility(View.GONE);
		}
		
		if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
			errorView.startAnimation(anim);
			errorView.setVisibility(View.GONE);
			
		}
		
		if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
			loadingView.startAnimation(anim);
			loadingView.setVisibility(View.GONE);
		}
		
		if (contentView != null) {
			if (contentView.getVisibility() == View.VISIBLE) {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
				contentView.startAnimation(anim);
				contentView.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * Called from showContent on the first LOAD_INITIAL with the inflater cached in BaseFragment;
	 * it should inflate into rootLayout and set contentView, which showContent checks to reuse the
	 * view later.
	 */
	protected abstract void createContentView(LayoutInflater inflater);
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AppLog.debug(getPageName(), "onDestroyView");
		// Clearing the views makes the next onCreateView build a fresh root and re-inflate the
		// stubs, and resetting hasLoaded makes the next onResume load again.
		rootLayout = null;
		contentView = null;
		emptyView = null;
		errorView = null;
		loadingView = null;
		hasLoaded = false;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLog.debug(getPageName(), "onActivityCreated" + autoLoad);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AppLog.debug(getPageName(), "onStart");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		AppLog.debug(getPageName(), "onStop");
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AppLog.debug(getPageName(), "onAttach");
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		AppLog.debug(getPageName(), "onDetach");
	}
	
	@Override
	public void showLoading(int action) {
		// On the first call the stub is inflated and the new view takes its place; if inflation
		// throws, loadingView stays null and the next call tries again.
		if (rootLayout != null && action == LOAD_INITIAL) {
			hideAllViews();
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			} else {
				try {
					loadingView = ((ViewStub) rootLayout.findViewById(R.id.frame_loading_view)).inflate();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void showEmpty(int action) {
		if (rootLayout != null && action == LOAD_INITIAL) {
			hideAllViews();
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
				emptyView.startAnimation(anim);
				return;
			}
			// First empty result: inflate the stub and route its retry label to onClick, which
			// reloads.
			emptyView = ((ViewStub) rootLayout.findViewById(R.id.frame_empty_view)).inflate();
			refreshTextView = (TextView) emptyView.findViewById(R.id.error_refresh_tv);
			refreshTextView.setOnClickListener(this);
			
			// 适应搜索列表页面
			if (this instanceof SearchFragment) {
				// On the search page the empty view gets a search icon and message, and the retry
				// label goes home instead of reloading.
				ImageView iconImageView = (ImageView) emptyView.findViewById(R.id.error_unknown_iv);
				iconImageView.setImageResource(R.drawable.fenneza_search_result_none);
				
				TextView textView = (TextView) emptyView.findViewById(R.id.empty_text_tv);
				textView.setText("抱歉！没有找到相关结果");
				
				refreshTextView.setText("去首页逛逛");
				refreshTextView.setOnClickListener(new GoHomeClickListener(this));
			}
			
			Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
			emptyView.startAnimation(anim);
		}
	}
	
	@Override
	public void showError(int action, int errCode) {
		if (rootLayout != null && action == LOAD_INITIAL) {
			hideAllViews();
			if (errorView != null) {
				errorView.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
				errorView.startAnimation(anim);
				
				return;
			}
			// First error: inflate the stub; errCode plays no part in what is shown.
			errorView = ((ViewStub) rootLayout.findViewById(R.id.frame_error_view)).inflate();
			refreshTextView = (TextView) errorView.findViewById(R.id.error_refresh_tv);
			refreshTextView.setOnClickListener(this);
			
			Animation anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
			errorView.startAnimation(anim);
		}
		
	}
	
	@Override
	public void showContent(int action, Object response) {
		// Worked case: on a second LOAD_INITIAL with content already shown, hideAllViews sets
		// contentView to GONE, the check below sees GONE, and the same view is made visible again
		// without inflating.
		if (rootLayout != null && action == LOAD_INITIAL) {
			hideAllViews();
			if (contentView != null && contentView.getVisibility() == View.GONE) {
				contentView.setVisibility(View.VISIBLE);
				return;
			}
			// contentView's animation do in {@link FrameFragment#createContentView} method .
			createContentView(layoutInflater);
		}
	}
	
	@Override
	public void handleResult(int action, Object response) {
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		AppLog.debug(getPageName(), "onSaveInstanceState " + outState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		AppLog.debug(getPageName(), "onViewStateRestored " + savedInstanceState);
		super.onViewStateRestored(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// hasLoaded is set before the request so later resumes do not start it again until
		// onDestroyView resets the flag.
		if (autoLoad && !hasLoaded) {
			hasLoaded = true;
		    isRequestRunning(LOAD_INITIAL);
		}
        AppLog.debug(getPageName(), "onResume");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AppLog.debug(getPageName(), "onPause");
	}
	
	public abstract String getPageName();
	
	@Override
	public void onDestroy() {
		AppLog.debug(getPageName(), "onDestroy " + isDestroyed);
		// The flag lets the manager shutdown and super.onDestroy run only on the first call.
		if (!isDestroyed) {
			isDestroyed = true;
			requestManager.onDestroy();
			super.onDestroy();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the retry label of the empty or error view is handled; it repeats the initial load,
		// which shows the loading view again.
		if (v.getId() == R.id.error_refresh_tv) {
			isRequestRunning(FrameFragment.LOAD_INITIAL);
		}
	}
	
	/**
	 * 刷新页面。
	 */
	public void invalidateFrame() {
	    // Does nothing while no root layout exists.
	    if (rootLayout != null) {
	        rootLayout.invalidate();
	    }
	}
}
