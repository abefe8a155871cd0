/*
 * Hosts the home screen by adding a HomeFragment into main_container and replacing the action bar
 * with a custom top bar. The top bar holds search, download-center and back buttons, a random
 * hot-search hint and a badge with the number of pending updates. The fragment is retained, and
 * from onCreate to onDestroy it listens to package, application, download-center and
 * download-observer events, each of which recounts the badge or refreshes the hint. Every top-bar
 * click arrives at onClick.
 */
package com.fenneza.appstore.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.activity.BaseActivity;
import com.fenneza.appstore.activity.MainActivity;
import com.fenneza.appstore.activity.SearchActivity;
import com.fenneza.appstore.activity.TaskCenterActivity;
import com.fenneza.appstore.listener.OnCloseListener;
import com.fenneza.appstore.listener.OnExitListener;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.stats.ChannelInfo;
import com.fenneza.appstore.util.AppLog;
import com.fenneza.appstore.util.DownloadObserver;
import com.fenneza.appstore.util.ViewUtils;
import com.skymobi.entry.DownloadCenter;
import com.skymobi.entry.listener.DownloadChangeListener;
import com.skymobi.network.NetworkState;
import com.skymobi.receiver.PackageChangeListener;
import com.skymobi.receiver.PackageReciver;

import java.util.List;

public class MainFragment extends BaseFragment implements OnCloseListener, OnExitListener,
		DownloadChangeListener, PackageChangeListener {

	/**
	 * Created on the first showContentFragment and only shown again after that, so one
	 * HomeFragment is kept.
	 */
	private HomeFragment contentFragment;
	/**
	 * Index of the hot-search entry picked last for the hint.
	 */
	private int hotSearchIndex;

	public static Fragment newInstance() {
		Fragment fragment = new MainFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保留不被销毁，感知ActionBar处理menu
		setRetainInstance(true);
		setHasOptionsMenu(true);
		// Each listener added here is removed again in onDestroy.
		PackageReciver.addListener(this);
		FennezaApplication.addListener(this);
		DownloadCenter.getInstance().addListener(this);
		DownloadObserver.register(this);
	}

	@Override
	public void onDestroy() {
		PackageReciver.removeListener(this);
		FennezaApplication.removeListener(this);
		DownloadCenter.getInstance().removeListener(this);
		DownloadObserver.unregister(this);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With attachToRoot false, inflate returns the new view, and the container only supplies
		// layout parameters.
		View contentView = inflater.inflate(
				R.layout.fenneza_fragment_main_new, container,
				false);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		MainActivity.onClose();
		// The action bar is rebuilt for each new view, which also refreshes the hint and the
		// badge.
		actionBarHelper = createActionBarHelper();
		actionBarHelper.setupActionBar();
		return contentView;
	}
	
	/**
	 * Does nothing before the action bar is set up or when the custom top bar has no title text
	 * view.
	 */
	void setTitleText(String title) {
		if (actionBarHelper != null) {
			TextView titleTV = (TextView) actionBarHelper.actionBar.getCustomView().findViewById(R.id.topbar_title_tv);
			if (titleTV != null) {
				ViewUtils.setText(titleTV, title);
			}
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs before the base class's onActivityCreated, so the home content is queued as soon as
		// the activity exists.
		showContentFragment(0);
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Hides every HomeFragment in the fragment list, then adds contentFragment on the first call
	 * or shows it on later calls, all in one transaction. Because the show comes after the hides,
	 * only contentFragment ends up visible.
	 */
	private void showContentFragment(int index) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		List<Fragment> fragList = getFragmentManager().getFragments();
		int size = fragList.size();
		for (int i = 0; i < size; i++) {
			Fragment fragment = fragList.get(i);
			if (fragment instanceof HomeFragment) {
				ft.hide(fragment);
			}
		}
		if (contentFragment == null) {
			contentFragment = new HomeFragment();
			contentFragment.setListener(this);
			ft.add(R.id.main_container, contentFragment);
		} else {
			ft.show(contentFragment);
		}
		ft.commit();
	}

	private ActionBarHelper actionBarHelper;

	private TextView searchHintView;
	private TextView updateCountView;

	private ActionBarHelper createActionBarHelper() {
		return new ActionBarHelper();
	}

	/**
	 * Wraps the activity's support action bar; its constructor requires the host to be a
	 * BaseActivity.
	 */
	private class ActionBarHelper {
		private ActionBarHelper() {
			actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
		}

		private final ActionBar actionBar;

		private CharSequence title;
		private CharSequence subtitle;

		/**
		 * Turns off the home, up and title displays and installs fenneza_topbar_home as a
		 * full-size custom view. All four clickable views are wired to MainFragment.onClick, and
		 * the hint and badge are filled before the view is attached.
		 */
		private void setupActionBar() {

			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);

			View customView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fenneza_topbar_home, null);
			Button buttonTV = (Button) customView
					.findViewById(R.id.topbar_right_search_btn);
			buttonTV.setOnClickListener(MainFragment.this);
			buttonTV = (Button) customView.findViewById(R.id.topbar_right_download_btn);
			buttonTV.setOnClickListener(MainFragment.this);
			buttonTV = (Button) customView.findViewById(R.id.topbar_back_btn);
			buttonTV.setOnClickListener(MainFragment.this);
			searchHintView = (TextView) customView
					.findViewById(R.id.topbar_search_hint_tv);
			searchHintView.setOnClickListener(MainFragment.this);
			// searchHintView and updateCountView must be assigned before these refresh calls use
			// them.
			refreshHotSearch();
			updateCountView = (TextView) customView
					.findViewById(R.id.topbar_update_count_tv);
			refreshUpdateCount();
			actionBar.setCustomView(customView, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT));
			actionBar.setTitle("");
			actionBar.setDisplayShowCustomEnabled(true);

			((BaseActivity) getActivity()).trimToolbarInsets();
		}
	}

	@Override
	public void onResume() {
		// A new random hint is picked each time the fragment resumes.
		refreshHotSearch();
		super.onResume();
	}

	private void refreshHotSearch() {
		// The hint and its tag change only when the list has entries and the view exists.
		if (FennezaApplication.hotSearchList != null && FennezaApplication.hotSearchList.size() > 0
				&& searchHintView != null) {
			// Picks an index from 0 to size-1: with five entries and a random value of 0.73,
			// 5*0.73 = 3.65 truncates to 3.
			hotSearchIndex = (int) (FennezaApplication.hotSearchList.size() * Math
					.random());
			String appName = FennezaApplication.hotSearchList.get(hotSearchIndex).mAppName;
			// An entry with no app name leaves the previous hint and tag in place.
			if (appName != null) {
				ViewUtils.setText(searchHintView, "热门搜索：" + appName);
				searchHintView.setTag(FennezaApplication.hotSearchList
						.get(hotSearchIndex));
			}
		}
	}

	/**
	 * Counts FennezaApplication.updateList, with a null list counting as zero. A zero count hides
	 * the badge with INVISIBLE, which keeps its layout space. updateCountView must already exist,
	 * since listener callbacks also land here.
	 */
	private void refreshUpdateCount() {
		int count = 0;
		if (FennezaApplication.updateList != null) {
			count += FennezaApplication.updateList.size();
		}
		if (count == 0) {
			updateCountView.setVisibility(View.INVISIBLE);
		} else {
			updateCountView.setVisibility(View.VISIBLE);
			updateCountView.setText(String.valueOf(count));
		}
	}

	@Override
	public void onClick(View v) {
		// The back button forwards to onBackPressed only when the host is a MainActivity; in any
		// other host it does nothing.
		if (v.getId() == R.id.topbar_back_btn) {
			FragmentActivity activity = getActivity();
			if (activity instanceof MainActivity) {
				((MainActivity) activity).onBackPressed();
			}
		} else if (v.getId() == R.id.topbar_right_search_btn) {
		    getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
		} else if (v.getId() == R.id.topbar_right_download_btn) {
			// Reports with a second argument of 2 on Wi-Fi and 1 otherwise, then opens the task
			// center.
			ChannelInfo.report(4, NetworkState.isWifi() ? 2 : 1);
			getActivity().startActivity(new Intent(getActivity(), TaskCenterActivity.class));
		} else if (v.getId() == R.id.topbar_search_hint_tv) {
			getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
		}
	}

	@Override
	protected String getTitle() {
		return "主界面";
	}

	/**
	 * Download changes, closes and package adds or removes all recount the badge, while onExit
	 * picks a new hint instead.
	 */
	@Override
	public void onDownloadChanged(int reason) {
		refreshUpdateCount();
	}

	@Override
	public void onClose() {
		refreshUpdateCount();
	}
	
	@Override
	public void onPackageAdded(String pkg, int appId) {
		AppLog.debug(TAG, "onPackageAdded " + pkg + " " + appId);
		refreshUpdateCount();
	}

	@Override
	public void onPackageRemoved(String pkg, int appId, int reason) {
		AppLog.debug(TAG, "onPackageRemoved " + pkg + " " + appId);
		refreshUpdateCount();
	}

	@Override
	public void onExit() {
		refreshHotSearch();
	}

}
