/*
 * Broadcast receiver that starts a TaskRunner on each broadcast and holds two worker threads that
 * fetch app data for the installed apps. Each thread reads the installed-app list, scanning the
 * device first when the list is null or empty, and converts it with AppListConverter. It stores
 * the server's answer in a static FennezaApplication field, then posts a message to a main-looper
 * handler that hands the result to FennezaApplication. The field is written before the message is
 * sent, so the callback sees the new value.
 */
package com.fenneza.appstore.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.activity.LogoActivity;
import com.fenneza.appstore.listener.DownloadListener;
import com.fenneza.appstore.net.AppListResponse;
import com.fenneza.appstore.net.convert.AppListConverter;
import com.fenneza.appstore.net.task.TaskRunner;
import com.fenneza.appstore.util.AppLog;
import com.skymobi.MP_Application;
import com.skymobi.network.NetworkState;
import com.skymobi.net.RequestException;
import com.skymobi.entry.AppInfoManager;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.sync.AppScanner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PushReceiver extends BroadcastReceiver implements DownloadListener {

	private final String TAG = PushReceiver.class.getSimpleName();

	/**
	 * Twelve hours in milliseconds: 1000 * 60 * 60 * 12 = 43,200,000, which still fits in int
	 * arithmetic.
	 */
	private long refreshInterval = 1000 * 60 * 60 * 12;

	private static final String START_TIME = "9:00";

	private static final String END_TIME = "20:00";

	private static final String RECEIVER_ACTION = "com.fenneza.appstore.RECEIVER";

	private static final String LAUNCHER_ACTION = "com.fenneza.appstore.LAUNCHER";

	private static final AtomicInteger COUNTER = new AtomicInteger(0);

	private List<DownloadInfo> installedApps = null;

	/**
	 * The background threads post their results here, so the FennezaApplication callbacks run on
	 * the main thread.
	 */
	private Handler handler = new PushReceiverHandler(this, Looper.getMainLooper());

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new TaskRunner is created and started for every broadcast received; the instance is
		// not kept.
		TaskRunner taskRunner = new TaskRunner();
		taskRunner.start();

		AppLog.debug(TAG, "onReceive WIFI　＝　" + (NetworkState.networkType == 2));
		int networkType = NetworkState.networkType;
	}

	/**
	 * Download events arrive through DownloadListener but have no effect here.
	 */
	@Override
	public void onProgress(final int downloadId, int progress) {
	}

	@Override
	public void onDownloadUpdate(final int downloadId, DownloadInfo newInfo) {
	}

	private class InstalledAppsTask extends Thread {

		@Override
		public void run() {
			List installedApps = AppInfoManager.getInstance().getInstalledApps(); // 已安装应用
			// A null or empty list triggers a device scan, after which the list is read again
			// before it is converted.
			if (installedApps == null || installedApps.size() == 0) {
				AppScanner.INSTANCE.with(MP_Application.appContext).scan();
				installedApps = AppInfoManager.getInstance().getInstalledApps();
				LogoActivity.onClose();
			}
			try {
				AppLog.info(TAG, "installed apps list = " + installedApps);
				FennezaApplication.updateApps = AppListResponse.fetchAppUpdate(new AppListConverter().convert(installedApps));
			} catch (RequestException e) {
				e.printStackTrace();
			}

			Message message = handler.obtainMessage();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	private class InstalledAppsSyncTask extends Thread {

		@Override
		public void run() {
			List installedApps = AppInfoManager.getInstance().getInstalledApps(); // 已安装应用
			if (installedApps == null || installedApps.size() == 0) {
				AppScanner.INSTANCE.with(MP_Application.appContext).scan();
				LogoActivity.onClose();
				installedApps = AppInfoManager.getInstance().getInstalledApps();
			}
			try {
				AppLog.info(TAG, "installed apps list = " + installedApps);
				FennezaApplication.pushApps = AppListResponse.fetchAppPush(new AppListConverter().convert(installedApps));
			} catch (RequestException e) {
				e.printStackTrace();
			}

			Message message = handler.obtainMessage();
			message.what = 2;
			handler.sendMessage(message);
		}
	}
}
