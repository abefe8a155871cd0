/*
 * Supplies the shared lifecycle for the store's screens. onCreate is final and calls beforeCreate,
 * the framework's onCreate, parseArguments, then initData and initTopBar, so subclasses hook into
 * these fixed steps. Update-check results arriving through DownloadListener show toasts or a
 * cached update dialog whose buttons route back to onClick. The class also animates an image
 * flying across the window on a transparent overlay added to the decor view.
 */
package com.fenneza.appstore.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenneza.appstore.listener.DownloadListener;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.ActivityTracker;
import com.fenneza.appstore.util.AppUpdateSettings;
import com.fenneza.appstore.util.Toaster;
import com.fenneza.appstore.util.UpdateDialogs;
import com.skymobi.adapter.holder.BaseHolder;
import com.skymobi.download.DownloadController;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.util.AppActions;
import com.skymobi.util.ScreenUtil;

public abstract class BaseActivity extends ActionBarActivity implements View.OnClickListener, AppUpdateSettings, DownloadListener {
	public String referrer = "";
	public String source = "";

	protected LayoutInflater inflater;
	protected ActionBar actionBar;
	protected boolean resumed;
	public boolean destroyed;
	protected boolean fromNotification = false;

	private ViewGroup overlayLayer;
	private Dialog updateDialog;
	private Dialog confirmDialog;

	/**
	 * Removes the Toolbar's content insets so the custom top bar spans the full width. It reads
	 * getCustomView, so callers run it after setCustomView. Only an Error from these calls is
	 * caught and printed.
	 */
	@SuppressWarnings("deprecation")
	public void trimToolbarInsets() {
		try {
			if (actionBar != null) {
				View cv = actionBar.getCustomView();
				if (cv.getParent() != null && cv.getParent() instanceof Toolbar) {
					Toolbar tb = (Toolbar) cv.getParent();
					tb.setContentInsetsRelative(0, 0);
					tb.setContentInsetsAbsolute(0, 0);
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// beforeCreate runs ahead of super.onCreate so subclasses can request window features or
		// register listeners before any content exists.
		beforeCreate(savedInstanceState);
		super.onCreate(savedInstanceState);

		// A true result ends the activity here, with no action bar setup, no initData or
		// initTopBar, and no entry in ActivityTracker.
		boolean finish = parseArguments(savedInstanceState);

		if (finish) {
			finish();
			return;
		}

		// 获取来自通知消息
		fromNotification = getIntent().getBooleanExtra("isFromNotification", false);

		inflater = LayoutInflater.from(this);
		actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.fenneza_bg_r1_white));
		actionBar.setElevation(0); // 无阴影

		initData(savedInstanceState);
		initTopBar();

		ActivityTracker.add(this);
	}

	protected void beforeCreate(Bundle savedInstanceState) {

	}

	/**
	 * Makes a full-screen RelativeLayout with the given id the whole content view, then replaces
	 * whatever fragment sits in that container with the given one.
	 */
	protected RelativeLayout addFragmentLayout(int layoutId, Fragment fragment) {
		RelativeLayout layout = new RelativeLayout(this);
		layout.setId(layoutId);
		setContentView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		getSupportFragmentManager().beginTransaction().replace(layoutId, fragment).commit();

		return layout;
	}

	protected abstract void initTopBar();

	protected abstract void initData(Bundle savedInstanceState);

	public void hideInputMethodWindow(View currentFocus) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null && currentFocus != null) {
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	/**
	 * The default keeps the activity open; subclasses return true to finish it when their
	 * arguments are unusable.
	 */
	protected boolean parseArguments(Bundle savedInstanceState) {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		destroyed = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		ActivityTracker.remove(this);

		// Swaps the content for an empty layout after destruction; any exception from this is
		// printed and ignored.
		try {
			this.setContentView(R.layout.fenneza_layout_void);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is routed through onBackPressed so the notification handling there also applies to
		// the hardware key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Expects the current custom top bar to contain topbar_right_download_btn, and uses a
	 * one-second flight with a 10dp offset.
	 */
	public void flyToDownloadButton(ImageView toFlyIv) {
		flyToTarget(null, toFlyIv, getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_download_btn), 1000, 10, null);
	}

	/**
	 * Copies the source image's background into a new 60dp image and places it at the source's
	 * window position on a fresh overlay. It then animates the image toward targetView, shifted by
	 * offSet dp. Example at density 2: a source at (100, 500), a target at (600, 40) and an offset
	 * of 10dp = 20px give moves of x 620-100 = 520 and y 60-500 = -440.
	 */
	public void flyToTarget(BaseHolder holder, ImageView toFlyIv, View targetView, long duration, int offSet,
			AnimationEndListener animationEndListener) {
		ImageView imageAnimation = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip.toPx(60.0F), ScreenUtil.dip.toPx(60.0F));
		imageAnimation.setLayoutParams(lp);
		imageAnimation.setBackgroundDrawable(toFlyIv.getBackground());

		int[] loc = new int[2];
		toFlyIv.getLocationInWindow(loc);
		overlayLayer = null;

		overlayLayer = createOverlayLayer();

		overlayLayer.addView(imageAnimation);
		Log.i("MainActivity", overlayLayer.getHeight() + " " + overlayLayer.getWidth());
		View toFly = positionOverlay(overlayLayer, imageAnimation, loc);
		Log.i("MainActivity", toFly.getHeight() + " " + toFly.getWidth());

		int[] bloc = new int[2];
		targetView.getLocationInWindow(bloc);
		offSet = ScreenUtil.dip.toPx(offSet);
		int fromx = loc[0];
		int tox = bloc[0] + offSet;
		int fromy = loc[1];
		int toy = bloc[1] + offSet;
		tox = tox - fromx;
		fromx = 0;
		fromy = 0;
		toy = toy - loc[1];
		// Horizontal motion is linear while vertical motion accelerates, so the combined path
		// curves rather than running straight.
		TranslateAnimation va = new TranslateAnimation(fromx, tox, 0, 0);
		va.setInterpolator(new LinearInterpolator());
		va.setRepeatCount(0);
		va.setFillAfter(true);

		TranslateAnimation ha = new TranslateAnimation(0, 0, fromy, toy);
		ha.setInterpolator(new AccelerateInterpolator());
		ha.setRepeatCount(0);
		ha.setFillAfter(true);

		AnimationSet as = new AnimationSet(false);

		AlphaAnimation al = new AlphaAnimation(1f, 0.2f);
		// The image fades to 20% opacity and shrinks to a tenth of its size while moving, all over
		// the one duration set on the group.
		ScaleAnimation sa = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
		as.addAnimation(al);
		as.addAnimation(sa);
		as.setFillAfter(false);
		as.addAnimation(ha);
		as.addAnimation(va);
		as.setDuration(duration);

		toFly.startAnimation(as);
		as.setAnimationListener(new AnimationVisibilityListener(this, imageAnimation, animationEndListener, holder));
	}

	/**
	 * Adds a full-size transparent LinearLayout with id Integer.MAX_VALUE on top of the decor view
	 * on every call, and returns it as the flight layer.
	 */
	private ViewGroup createOverlayLayer() {
		ViewGroup contentView = (ViewGroup) this.getWindow().getDecorView();

        LinearLayout lay = new LinearLayout(this);

		lay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		lay.setId(Integer.MAX_VALUE);
		lay.setBackgroundResource(android.R.color.transparent);
		contentView.addView(lay);
		return lay;
	}

	/**
	 * Uses margins inside the LinearLayout overlay to put the 60dp view at the source's window
	 * coordinates.
	 */
	private View positionOverlay(ViewGroup overlay, View toFly, int[] loc) {
		int x = loc[0];
		int y = loc[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip.toPx(60.0F), ScreenUtil.dip.toPx(60.0F));
		lp.leftMargin = x;
		lp.topMargin = y;

		toFly.setLayoutParams(lp);
		return toFly;
	}

	public static interface AnimationEndListener {
		public void onAnimationEnd(BaseHolder holder);
	}

	@Override
	public void onDownloadUpdate(int status, DownloadInfo app) {
		if (app != null) {
			showUpdateDialog(app);
		} else {
			if (status == 101) {
				Toaster.show(R.string.fenneza_current_new_version);
			}
		}
	}

	@Override
	public void onProgress(int fragmentId, int what) {
		// Reports from fragment id 100 show no toast. For others, a what of 1 picks the first
		// message and any other value picks the second.
		if (fragmentId != 100) {
			if (what == 1) {
				Toaster.show("已经正在检查更新...");
			} else {
				Toaster.show("正在后台检查更新");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dialog buttons arrive here because showUpdateDialog registers this activity as both
		// listeners. The left button's tag carries the DownloadInfo: state 4 hands it to
		// AppActions.handle, and any other state starts a download. Both buttons dismiss the
		// dialog.
		int id = v.getId();
		if (id == R.id.dialog_left_btn) {
			DownloadInfo app = (DownloadInfo) v.getTag();

			if (app.getState() == 4) {
				AppActions.handle(this, app);
			} else {
				DownloadController.start(this, app);
			}
			updateDialog.dismiss();
		} else if (id == R.id.dialog_right_btn) {
			updateDialog.dismiss();
		}
	}

	/**
	 * The dialog is built once with the first app passed in and then cached, so later calls show
	 * that same dialog. A null app does nothing.
	 */
	public void showUpdateDialog(DownloadInfo appData) {
		if (appData != null) {
			if (updateDialog == null) {
				String title = getString(R.string.fenneza_check_to_update);
				String content = getString(R.string.fenneza_update_content);
				String button_left = getString(R.string.fenneza_update_rightnow);
				String button_right = getString(R.string.fenneza_update_later);
				UpdateDialogs.UpdateDialogBuilder builder = new UpdateDialogs.UpdateDialogBuilder(
						this, title, content, button_left, button_right);
				builder.setListeners(this, this);

				updateDialog = UpdateDialogs.create(builder, appData);
			}
			updateDialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		// When the screen was opened from a notification, MainActivity is started before this
		// screen closes.
		if (fromNotification) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("fromNotification", true);
			startActivity(intent);
		}

		super.onBackPressed();
	}
}
