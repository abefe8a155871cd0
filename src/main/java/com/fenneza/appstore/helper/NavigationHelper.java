/*
 * Opens the app detail screen and turns raw numbers into display text. openAppDetail fills an
 * Intent with the app's package and version plus the frame, list and position it was tapped from.
 * formatCount and formatSize are pure formatters that build a new DecimalFormat on each call.
 */
package com.fenneza.appstore.helper;

import android.app.Activity;
import android.content.Intent;

import com.skymobi.entry.DownloadInfo;

import java.text.DecimalFormat;

/** Opens an app's detail screen and formats counts and sizes. util.NavigationHelper is the same helper. */
public class NavigationHelper {
    /** Opens AppDetailActivity for the app, with where it was tapped (frame, list, position). */
    public static void openAppDetail(Activity activity, DownloadInfo info, int frameId, int listId, int pos) {
        Intent intent = new Intent();
        // By name: the detail screen is in the store's second part.
        intent.setClassName(activity, "com.fenneza.appstore.activity.AppDetailActivity");
        intent.putExtra("appPackName", info.mPackageName);
        intent.putExtra("appVersion", info.mVersionCode);
        // The byte cast selects the byte overload of putExtra, so the receiver must read "access"
        // as a byte.
        intent.putExtra("access", (byte) 0);
        intent.putExtra("frameId", frameId);
        intent.putExtra("listId", listId);
        intent.putExtra("listPos", pos);
        activity.startActivity(intent);
    }

    /** 9876 stays "9876"; from ten thousand on, one decimal of 万: 12345 gives "1.2万". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // "#" drops a zero decimal: 10000 gives "1万", and 19999 gives 1.9999, which rounds to
        // "2万".
        return new DecimalFormat("0.#").format(count / 10000.0) + "万";
    }

    /** Bytes as megabytes in the pattern: 1572864 with "0.00" gives "1.50M". */
    public static String formatSize(long bytes, String pattern) {
        // 1048576 is 2^20 bytes in a megabyte; the pattern decides how many decimals show.
        return new DecimalFormat(pattern).format(bytes / 1048576.0) + "M";
    }
}
