/*
 * Serializable description of one app launch for reporting: ids, channel and store, package, start
 * time and the JSON text woJson. copy makes a partial duplicate. buildReportJson parses woJson
 * into the report that is sent, adding fixed report fields, network and device details from
 * NetworkState and DeviceInfo, a timestamp and a code from SignUtil.sign.
 */
package com.fenneza.zjydcmcc.statistics.bean;

import android.os.Build;
import android.text.TextUtils;

import com.fenneza.zjydcmcc.statistics.DeviceInfo;
import com.fenneza.zjydcmcc.statistics.SignUtil;
import com.skymobi.network.NetworkState;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StartBean implements Serializable {

	/**
	 * Formats times as 14 digits, year through seconds, in the default locale.
	 */
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
			"yyyyMMddHHmmss", Locale.getDefault());

	public static final int STATUS_IDLE = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_DONE = 2;
	public static final int NET_OFF = 0;
	public static final int NET_ON = 1;

	private static final long serialVersionUID = 134354657688L;

	/**
	 * 密钥
	 */
	public static final String APP_KEY = "YOUR_APP_KEY";

	/**
	 * 应用标识ID
	 */
	public int appId;

	/**
	 * 应用版本号
	 */
	public int versionCode;

	/**
	 * 资源Id
	 */
	public int resId = -1;

	/**
	 * 渠道ID
	 */
	public String channelId = "";

	/**
	 * 应用商店ID
	 */
	public String storeId = "";

	/**
	 * 包名
	 */
	public String packageName = "";

	/**
	 * 启动时间戳
	 */
	public Long startTime;

	public String assId;

	/**
	 * 省份（代码）
	 */
	public String provinceCode;

	public String woJson;

	public String pkname;

	public String productId;

	public int status;

	/**
	 * 应用类型（资源来源）
	 */
	public int appSource = -1;

	public int netType = NET_ON;

	public int appType = 0;

	/**
	 * 最后一个客户端大版本号
	 */
	public int cliLargeVer = 0;

	/**
	 * Returns copy(), so the clone is only as complete as copy and never throws.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * 复制当前对象
	 */
	public StartBean copy() {
		// versionCode, startTime, status, netType and appType are not copied; the new object keeps
		// its defaults, so startTime is null and netType is NET_ON.
		StartBean copyObj = new StartBean();
		copyObj.appId = appId;
		copyObj.channelId = channelId;
		copyObj.storeId = storeId;
		copyObj.resId = resId;
		copyObj.assId = assId;
		copyObj.woJson = woJson;
		copyObj.productId = productId;
		copyObj.appSource = appSource;
		copyObj.provinceCode = provinceCode;
		copyObj.packageName = packageName;
		copyObj.pkname = pkname;
		copyObj.cliLargeVer = cliLargeVer;

		return copyObj;
	}

	public String toLogString() {
		StringBuilder log = new StringBuilder();
		log.append("StartBean [mAppId=").append(appId).append(", mVersionCode=")
				.append(versionCode).append(", mResId=").append(resId)
				.append(", mChannelId=").append(channelId)
				.append(", mStoreId=").append(storeId)
				.append(", mPackageName=").append(packageName)
				.append(", mStartTime=").append(startTime)
				.append(", mAssId=").append(assId)
				.append(", mProvinceCode=").append(provinceCode)
				.append(", mWoJson=").append(woJson)
				.append(", mProductId=").append(productId)
				.append(", mPkname=").append(pkname)
				.append(", mStatus=").append(status)
				.append(", mAppSource=").append(appSource)
				.append(", netType=").append(netType)
				.append(", appType=").append(appType)
				.append(", mCliLargeVer=").append(cliLargeVer)
				.append("]");
		return log.toString();
	}

	@Override
	public String toString() {
		StringBuilder log = new StringBuilder();
		log.append("packageName:").append(packageName);
		log.append(" startTime:").append(startTime);
		return log.toString();
	}

	public String buildReportJson() throws JSONException {
		// woJson must hold a JSON object; malformed text throws JSONException to the caller. The
		// keys added below overwrite any keys of the same name that it already has.
		JSONObject json = new JSONObject(woJson);
		json.put("ab", "2001");
		json.put("instype", "23");
		json.put("activation", "1");
		json.put("result", "0");
		json.put("rtype", "sw");
		json.put("rsrc", "sk");
		json.put("optype", "1");
		json.put("itype", DeviceInfo.isPad() ? "pad" : "mobile");
		// Maps NetworkState.netType to mns: 0 gives "1", 1 gives "3" and any other value gives
		// "2".
		if (NetworkState.netType == 0) {
			json.put("mns", "1");
		} else if (NetworkState.netType == 1) {
			json.put("mns", "3");
		} else {
			json.put("mns", "2");
		}
		// 客户端操作系统
		json.put("osname", "Android");
		// 客户端操作系统版本
		json.put("osversion", Build.VERSION.RELEASE);

		String mac = DeviceInfo.getMac();
		// Each device field is added only when it is non-empty, so a report may lack imac, ip,
		// imei or imsi.
		if (!TextUtils.isEmpty(mac)) {
			json.put("imac", mac);
		}

		String ip = DeviceInfo.getIp();
		if (!TextUtils.isEmpty(ip)) {
			json.put("ip", ip);
		}

		String imei = DeviceInfo.getImei();
		if (!TextUtils.isEmpty(imei))
			json.put("imei", imei);

		String imsi = DeviceInfo.getImsi();
		if (!TextUtils.isEmpty(imsi))
			json.put("imsi", imsi);

		// 上报时间
		Calendar cal = Calendar.getInstance();
		// The time is read once and used both in the time field and in the signature, so the two
		// always match.
		String time = TIME_FORMAT.format(cal.getTime());
		json.put("time", time);

		// 2001 + time is an int plus a String, so it concatenates: the signed text is "2001", then
		// the 14-digit time, then APP_KEY, and "2001" matches the ab value set above.
		String code = SignUtil.sign(2001 + time + APP_KEY);
		json.put("code", code);

		return json.toString();
	}

}
