/*
 * Runs on the main looper and applies results posted for a DetailRequestFactory. When what is 0,
 * it shows the owner's update dialog from the posted builder, with the owner as both listeners.
 * When what is 1, it dismisses that dialog and starts downloading the posted DownloadInfo; other
 * codes are ignored.
 */
package com.fenneza.appstore.detail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenneza.appstore.helper.UpdateDialogs;
import com.fenneza.appstore.helper.UpdateDialogs.UpdateDialogBuilder;
import com.skymobi.entry.DownloadInfo;

class ActionHandler extends Handler {
	final DetailRequestFactory owner;

	ActionHandler(DetailRequestFactory requestFactory, Looper mainLooper) {
		super(mainLooper);
		this.owner = requestFactory;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			UpdateDialogBuilder builder = (UpdateDialogBuilder) msg.obj;
			builder.setListeners(this.owner, this.owner);
			UpdateDialogs.show(
					this.owner.updateDialog, builder, null);
			break;

		case 1:
			DownloadInfo info = (DownloadInfo) msg.obj;
			this.owner.updateDialog.dismiss();
			this.owner.startDownload(info);
			break;
		}
	}
}
