/*
 * Background service that, on each start command, checks whether the current time lies between
 * 0:00 and 6:00 and the network type is 2. When it is destroyed it schedules its own restart.
 * onDestroy posts a message to a PushServiceHandler on the main looper. That handler starts the
 * service again and repeats the start every five minutes, so the service keeps coming back once it
 * has been destroyed.
 */
package com.fenneza.appstore.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fenneza.appstore.util.SharedPrefs;
import com.fenneza.appstore.util.TimeUtils;
import com.skymobi.network.NetworkState;

public class FennezaPushService extends Service {

	private static final String TAG = FennezaPushService.class.getSimpleName();

	private static final String START_TIME = "0:00";

	private static final String END_TIME = "6:00";

	private static final int RESTART_DELAY = 1000 * 60 * 5;

	private static final int MSG_RESTART = 0x1010;

	private static final long HALF_DAY_MILLIS = 12 * 60 * 60 * 1000L;

	protected Handler handler;

	public FennezaPushService() {
		super();
		this.handler = new PushServiceHandler(this, Looper.getMainLooper());
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 判断是否在时间范围凌晨0点到6点
		// 判断是否是WiFi
		if (TimeUtils.isInTimeRange(START_TIME, END_TIME) && NetworkState.networkType == 2) {
			long currentTimeMillis = System.currentTimeMillis();
			// 获取上次下载时间
			SharedPrefs.getLong("last_download_time", 0L);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		handler.sendEmptyMessage(1);
	}
}
