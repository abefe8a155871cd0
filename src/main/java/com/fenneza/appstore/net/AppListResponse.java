/*
 * Turns app lists from two endpoints into DownloadInfo lists. Push requests go through
 * AppPushRequest and update requests through AppUpdateRequest, and both parse into an
 * AppListResponse whose items are tied to protocol field 1545. Either fetcher returns null when
 * the response or its list is null or empty. The update path also rewrites state 1 to state 5 and
 * drops any app whose package name and version code match an ignored update read from SharedPrefs.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.data.SharedPrefs;
import com.fenneza.appstore.model.IgnoredUpdate;
import com.fenneza.appstore.net.params.AppListConverter;
import com.fenneza.appstore.net.model.AppItem;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ProtocolField;

import java.util.ArrayList;
import java.util.List;

/**
 * The response to app list request. It will be parsed as
 * request's returns.
 * @see {@link AppPushRequest} and {@link AppUpdateRequest}
 *
 */
public class AppListResponse {

	@ProtocolField(id = 1545)
	private List<AppItem> items;
	
	/**
	 * Fetches app push data.
	 */
	public static List<DownloadInfo> fetchAppPush(AppListConverter reqPara)
			throws RequestException {
		AppPushRequest req = new AppPushRequest();
		AppListResponse resp = (AppListResponse) req.load(reqPara,
				ApiPaths.APP_PUSH_PATH);
		if (resp != null && resp.items != null && resp.items.size() > 0) {
			List<AppItem> appItems = resp.items;
			int count = appItems.size();
			List<DownloadInfo> upItems = new ArrayList<DownloadInfo>(count);
			List<IgnoredUpdate> us = (List<IgnoredUpdate>) SharedPrefs.getObject("pref_ingore_update");
			for (int i = 0; i < count; i++) {
				upItems.add(AppItem.toDownloadInfo(appItems.get(i)));
			}
			return upItems;
		}
		return null;
	}
	
	/**
	 * Fetches program app update data.
	 */
	public static List<DownloadInfo> fetchAppUpdate(AppListConverter reqPara)
			throws RequestException {
		AppUpdateRequest req = new AppUpdateRequest();
		AppListResponse resp = (AppListResponse) req.load(reqPara,
				ApiPaths.APP_UPDATE_PATH);
		if (resp != null && resp.items != null && resp.items.size() > 0) {
			List<AppItem> appItems = resp.items;
			int count = appItems.size();
			List<DownloadInfo> upItems = new ArrayList<DownloadInfo>(count);
			List<IgnoredUpdate> us = (List<IgnoredUpdate>) SharedPrefs.getObject("pref_ingore_update");
			for (int i = 0; i < count; i++) {
				DownloadInfo item = AppItem.toDownloadInfo(appItems.get(i));
				if (item.getState() == 1) {
					item.setState(5);
				}
				// Skip updates the user chose to ignore
				boolean needAdd = true;
				if (us != null) {
					// This is a linear scan of the ignored list, and a match needs both the
					// package name and the exact version code. With ("com.a", 3) ignored, com.a
					// version 3 is dropped and com.a version 4 is kept.
					for (int a = 0, as = us.size(); a < as; a++) {
						String pkg = us.get(a).packageName;
						int vc = us.get(a).versionCode;
						if (pkg.equals(item.mPackageName)
								&& vc == item.mVersionCode) {
							needAdd = false;
							break;
						}
					}
				}
				if (needAdd) {
					upItems.add(item);
				}
			}
			// The list can be empty rather than null when every received item was ignored.
			return upItems;
		}
		return null;
	}
}
