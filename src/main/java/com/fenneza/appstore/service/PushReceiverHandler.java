/*
 * Main-thread handler that turns PushReceiver's worker messages into FennezaApplication callbacks:
 * what 1 means update apps loaded and what 2 means push apps loaded; other codes are ignored.
 */
package com.fenneza.appstore.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenneza.appstore.FennezaApplication;

class PushReceiverHandler extends Handler {

	final PushReceiver receiver;

	PushReceiverHandler(PushReceiver receiver, Looper looper) {
		super(looper);
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			FennezaApplication.onUpdateAppsLoaded();
			break;
		case 2:
			FennezaApplication.onPushAppsLoaded();
			break;
		}
	}
}
