/*
 * Restarts FennezaPushService on any message, whatever its what code, and queues message 0x1010
 * for 300000 ms (five minutes) later, so once triggered the restart repeats every five minutes.
 */
package com.fenneza.appstore.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PushServiceHandler extends Handler {

	final FennezaPushService service;

	PushServiceHandler(FennezaPushService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent serviceIntent = new Intent(service, FennezaPushService.class);
		service.startService(serviceIntent);
		// 5分钟后再次启动
		service.handler.sendEmptyMessageDelayed(0x1010, 300000L);
	}
}
