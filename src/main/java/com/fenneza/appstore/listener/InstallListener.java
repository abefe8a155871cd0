package com.fenneza.appstore.listener;

/**
 * 安装事件监听<br>
 * listener install event.<br>
 * 
 */
public interface InstallListener {

	/**
	 * 安装结束
	 * 
	 * @param packageName
	 *            packageName of app.<br>
	 */
	void onInstalled(String packageName);

	/**
	 * 安装中
	 * 
	 * @param packageName
	 *            app packageName<br>
	 * @param progress
	 *            the progress of install.<br>
	 */
	void onInstallProgress(String packageName, int progress);

	/**
	 * close.<br>
	 */
	void onClose();
}
