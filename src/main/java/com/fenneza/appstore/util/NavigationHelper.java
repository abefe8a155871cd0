/*
 * Passes openDetail's arguments unchanged to the inherited openAppDetail of
 * helper.NavigationHelper, so the list screens can open an app's detail page under this name.
 */
package com.fenneza.appstore.util;

import android.app.Activity;

import com.skymobi.entry.DownloadInfo;

/** helper.NavigationHelper under the name and method the list screens use. */
public class NavigationHelper extends com.fenneza.appstore.helper.NavigationHelper {
    public static void openDetail(Activity activity, DownloadInfo info, int frameId, int listId, int pos) {
        openAppDetail(activity, info, frameId, listId, pos);
    }
}
