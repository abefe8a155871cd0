/*
 * Serializable record of one statistics event: app id, package, size, duration and timestamps. The
 * two load methods fill the channel, store, result and network fields from a StartBean cached in
 * StatConfig.reportCache.
 */
package com.fenneza.zjydcmcc.statistics.bean;

import com.fenneza.zjydcmcc.statistics.StatConfig;

import java.io.Serializable;

public class EventRecord implements Serializable {

	private static final long serialVersionUID = 1436546L;

	public int columnId;

	public String appId;

	public String packageName;

	public int resultCode = -1;

	public long size;

	public long duration;

	public long startTime;
	public long endTime;

	public int netType = -1;

	public String channelId = "";

	/**
	 * 应用商店ID
	 */
	public String storeId = "";

	public long infoTime;

	public long logTime;

	public EventRecord() {
	}

	public EventRecord(int columnId, String appId) {
		this.columnId = columnId;
		this.appId = appId;
	}

	public EventRecord(String appId, long size, long duration) {
		this.appId = appId;
		this.size = size;
		this.duration = duration;
	}

	/**
	 * With a null appId or no cache entry, the fields keep their defaults: -1 for resultCode and
	 * netType and empty strings for channelId and storeId. The bean's resId goes to resultCode and
	 * its appSource to netType.
	 */
	public void loadByAppId() {
		if (appId != null) {
			StartBean bean = StatConfig.reportCache.get(appId);
			if (bean != null) {
				channelId = bean.channelId;
				resultCode = bean.resId;
				storeId = bean.storeId;
				netType = bean.appSource;
			}
		}
	}

	/**
	 * Same copy as loadByAppId but keyed by packageName, so a record loaded both ways keeps the
	 * values of whichever call ran last.
	 */
	public void loadByPackage() {
		if (packageName != null) {
			StartBean bean = StatConfig.reportCache.get(packageName);
			if (bean != null) {
				channelId = bean.channelId;
				resultCode = bean.resId;
				storeId = bean.storeId;
				netType = bean.appSource;
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder log = new StringBuilder();
		log.append(columnId).append(": ");
		log.append(", ").append(appId).append("\ufffd\ufffd\ufffd\ufffd\u01f0\ufffd\ufffd");
		log.append("--\ufffd\u03f4\ufffd:").append(size);
		log.append("--\ufffd\ufffd\ufffd\ufffd:").append(duration);
		log.append("\n\ufffd\ufffd\ufffd\ufffd\ufffd");
		log.append("--\ufffd\u03f4\ufffd:").append(infoTime);
		log.append("--\ufffd\ufffd\ufffd\ufffd:").append(logTime);
		log.append("\n");

		return log.toString();
	}
}
