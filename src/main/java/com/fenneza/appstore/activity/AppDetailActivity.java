/*
 * Shows the detail screen for one app: parseArguments gets the app's DownloadInfo and five list
 * and search values, either from a saved bundle or from the launching intent. initData then hands
 * all six values to DetailRequestFactory, and the resulting fragment fills a container with id
 * 259. BaseActivity.onCreate runs parseArguments before initData, so the fields are set before the
 * fragment is built. onSaveInstanceState writes the same six values back under the keys
 * parseArguments reads.
 */
package com.fenneza.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenneza.appstore.detail.DetailRequestFactory;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.SharedPrefs;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.download.DownloadManager;

public class AppDetailActivity extends BaseActivity {

	private DownloadInfo info;
	private byte access;
	private int frameId;
	private int listId;
	private int listPos;
	private String searchId;
	@SuppressWarnings("unused")
	private static final String TAG = AppDetailActivity.class.getSimpleName();

	@Override
	protected void initTopBar() {
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		View rootView = LayoutInflater.from(this).inflate(R.layout.fenneza_topbar_app_detail, null);
		Button leftBtn = (Button) rootView.findViewById(R.id.topbar_left_btn);
		leftBtn.setOnClickListener(new AppDetailBackListener(this));

		actionBar.setCustomView(rootView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);

		trimToolbarInsets();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		DetailRequestFactory factory = new DetailRequestFactory();
		addFragmentLayout(259, factory.create(info, access, frameId, listId, listPos, searchId));

		// Once any detail screen has opened, the stored first-time flag stays false for every
		// later read.
		boolean firstTime = SharedPrefs.getBoolean("is_first_time", true);
		if (firstTime) {
			SharedPrefs.putBoolean("is_first_time", false);
		}
	}

	@Override
	protected boolean parseArguments(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			info = (DownloadInfo) savedInstanceState.getSerializable("info");
			// Saved state keeps access under the key "which", matching onSaveInstanceState, not
			// under the intent key "access".
			access = savedInstanceState.getByte("which");
			frameId = savedInstanceState.getInt("frameId", -9999);
			listId = savedInstanceState.getInt("listId", -9999);
			listPos = savedInstanceState.getInt("listPos", -9999);
			searchId = savedInstanceState.getString("searchId");
		} else {
			Intent intent = getIntent();
			// -9999 is the default when the caller passes no value, and a restore uses the same
			// default.
			frameId = intent.getIntExtra("frameId", -9999);
			listId = intent.getIntExtra("listId", -9999);
			listPos = intent.getIntExtra("listPos", -9999);
			searchId = intent.getStringExtra("searchId");

			String appName = intent.getStringExtra("appPackName");
			int versionCode = intent.getIntExtra("appVersion", -1);
			access = intent.getByteExtra("access", (byte) 0);
			// The record is looked up by package name and version code, and a missing version
			// extra gives -1.
			info = DownloadManager.getInstance().getDownloadInfo(appName, versionCode);

			// Returning true makes BaseActivity.onCreate call finish() before any layout is built,
			// so the screen closes when no record matches.
			if (info == null) {
				return true;
			}
		}

		return super.parseArguments(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable("info", info);
		outState.putByte("which", access);
		outState.putInt("frameId", frameId);
		outState.putInt("listId", listId);
		outState.putInt("listPos", listPos);
		outState.putString("searchId", searchId);
	}

}
