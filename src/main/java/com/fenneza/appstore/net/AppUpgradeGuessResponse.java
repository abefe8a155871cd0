package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.UpgradeGuessParams;
import com.fenneza.appstore.net.model.AppItem;
import com.fenneza.appstore.net.model.UpgradeGroup;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ProtocolField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppUpgradeGuessResponse {

	// This is a hashmap value.
	@ProtocolField(id = 1545)
	private List<UpgradeGroup> groups;
	
	/**
	 * Fetches app upgrade guess
	 */
	public static HashMap<String, List<DownloadInfo>> fetchUpgradeGuess(UpgradeGuessParams reqPara,
			HashMap<String, List<DownloadInfo>> groups)
					throws RequestException {
		AppUpgradeGuessRequest req = new AppUpgradeGuessRequest();
		AppUpgradeGuessResponse resp = (AppUpgradeGuessResponse) req.load(reqPara,
				ApiPaths.UPGRADE_GUESS_PATH);
		if (resp != null && resp.groups != null && resp.groups.size() > 0) {
			for (UpgradeGroup group : resp.groups) {
				// Groups that are null or have a null app list are skipped. A group whose name
				// repeats replaces the earlier entry under that name in the map.
				if (group != null && group.apps != null) {
					String name = group.name;
					List<DownloadInfo> apps = new ArrayList<DownloadInfo>();
					List<AppItem> mApps = group.apps;
					for (AppItem item : mApps) {
						apps.add(AppItem.toDownloadInfo(item));
					}
					groups.put(name, apps);
				}
			}
		}
		return groups;
	}
}
