package com.fenneza.appstore.listener;

import com.skymobi.entry.DownloadInfo;

/**
 * 下载事件监听<br>
 * listener download event.<br>
 * 
 */
public interface DownloadListener {

	/**
	 * download progress.<br>
	 * 
	 * @param downloadId
	 * @param process
	 */
	void onProgress(int downloadId, int process);

	/**
	 * download info changed.<br>
	 * 
	 * @param downloadId
	 * @param newInfo
	 */
	void onDownloadUpdate(int downloadId, DownloadInfo newInfo);
}
