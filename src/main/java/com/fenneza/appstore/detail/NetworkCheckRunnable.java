/*
 * Asks FreeFlowRequest whether free flow is enabled and posts the answer to the owner's handler.
 * If it is, the message has what 1 and the owner's DownloadInfo; otherwise it has what 0 and a
 * builder for a dialog confirming download over mobile data. These are the two codes ActionHandler
 * handles.
 */
package com.fenneza.appstore.detail;

import android.os.Message;

import com.fenneza.appstore.helper.UpdateDialogs.UpdateDialogBuilder;
import com.fenneza.appstore.net.FreeFlowRequest;
import com.fenneza.appstore.net.params.FreeFlowParams;
import com.skymobi.net.RequestException;

class NetworkCheckRunnable implements Runnable {
	final DetailRequestFactory owner;

	NetworkCheckRunnable(DetailRequestFactory requestFactory) {
		this.owner = requestFactory;
	}

	@Override
	public void run() {
		boolean isWiFiConnected = false;
		Message msg = this.owner.handler.obtainMessage();
		try {
			isWiFiConnected = FreeFlowRequest
					.isFreeFlowEnabled(new FreeFlowParams());
			if (!isWiFiConnected) {
				msg.what = 0;
				msg.obj = new UpdateDialogBuilder(
						this.owner.context, "下载提示",
						"当前非WiFi网络，下载将耗费数据流量，是否下载？", "下载",
						"取消");
				this.owner.handler.sendMessage(msg);
			} else {
				msg.what = 1;
				msg.obj = this.owner.downloadInfo;
				this.owner.handler.sendMessage(msg);
			}
		} catch (RequestException e) {
			msg.what = 0;
			msg.obj = new UpdateDialogBuilder(
					this.owner.context, "下载提示",
					"当前非WiFi网络，下载将耗费数据流量，是否下载？", "下载",
					"取消");
			this.owner.handler.sendMessage(msg);

			e.printStackTrace();
		}
	}
}
