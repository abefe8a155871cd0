/*
 * Loads SDK guess apps tied to protocol field 1545, converts each one to DownloadInfo and flags it
 * as a push update. It returns null when the response or its list is null or empty.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.SdkGuessParams;
import com.fenneza.appstore.net.model.AppItem;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ProtocolField;

import java.util.ArrayList;
import java.util.List;

public class SdkGuessResponse {
	
	@ProtocolField(id = 1545)
	private List<AppItem> items;
	
	/**
	 * Fetches sdk guess request
	 * @param reqPara Post paramters
	 * @return The download list
	 */
	public static List<DownloadInfo> fetchSdkGuess(SdkGuessParams reqPara)
			throws RequestException {
		SdkGuessRequest req = new SdkGuessRequest();
		SdkGuessResponse resp = (SdkGuessResponse) req.load(reqPara,
				ApiPaths.SDK_GUESS_PATH);
		if (resp != null && resp.items != null && resp.items.size() > 0) {
			List<AppItem> appItems = resp.items;
			int count = appItems.size();
			List<DownloadInfo> upItems = new ArrayList<DownloadInfo>(count);
			for (int i = 0; i < count; i++) {
				DownloadInfo item = AppItem.toDownloadInfo(appItems.get(i));
				// A null conversion skips the flag but is still added, so the list keeps one entry
				// per received item, possibly null.
				if (item != null) {
					item.isPushUpdate = true;
				}
				upItems.add(item);
			}
			return upItems;
		}
		return null;
	}
}
