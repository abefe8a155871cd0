/*
 * Static helpers that ask ConnectivityManager about the Wi-Fi, mobile or active network and report
 * whether it can be used. Several of them show a short Toast when they find no usable network, so
 * they must run on a thread that can show a Toast, normally the UI thread. The checks differ: some
 * read a fixed network type, one reads the active network, and the last needs a real connection,
 * not just availability. No state is kept between calls.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetUtile {

	/**
	 * 判断wifi是否可用，不可用时提示
	 *
	 * @return 1 可用，0 不可用
	 */
	public static int checkNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobilNetworkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Only the Wi-Fi entry's availability decides the result; the mobile entry fetched above
		// is not consulted.
		if (!networkInfo.isAvailable()) {
			Toast.makeText(context, "没有连接网络，请重试", Toast.LENGTH_SHORT).show();
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 判断当前活动网络是否可用<BR>
	 *
	 * @param context
	 * @return true 网络可用 否则不可用
	 */
	public static boolean checkNetworkAvailable2(Context context) {
		// A null context gives false with no Toast, while a null active network gives the Toast
		// and then false.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			} else {
				Toast.makeText(context, "网络连接不可用，请检查网络", Toast.LENGTH_SHORT)
						.show();
			}
		}
		return false;
	}

	/**
	 * 判断网络是否可用，优先取移动网络的状态，没有时取wifi的状态<BR>
	 *
	 * @param context
	 * @return true 网络可用 否则不可用
	 */
	public static boolean isWifiConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mMobileNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// The mobile result wins whenever a mobile entry exists at all, even when only Wi-Fi
			// is usable.
			if (mMobileNetworkInfo != null) {
				return mMobileNetworkInfo.isAvailable();
			} else if (mWiFiNetworkInfo != null) {
				return mWiFiNetworkInfo.isAvailable();
			} else {
				Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	/**
	 * 查询MOBILE网络信息，始终返回false
	 *
	 * @param context
	 */
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return false;
	}

	//检查网络
	public static boolean isNetWorkAvailable(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// This check needs isConnected, so a network that is available but not yet connected gives
		// false, and no Toast is shown.
		return (networkInfo != null && networkInfo.isConnected());
	}


}
