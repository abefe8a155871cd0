/*
 * Fetches the app store's own update record as raw bytes and parses them into an AppItem with
 * ResponseParser. It returns null when the body is null or empty, or when the parsed updateStatus
 * says there is no update.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.AppStoreUpdateParams;
import com.fenneza.appstore.net.model.AppItem;
import com.skymobi.net.RawRequest;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ResponseParser;

/**
 * Fetches program updating data.
 *
 */
public class AppStoreUpdateRequest {

	/**
	 * A parsed updateStatus equal to this value makes fetchAppStoreUpdate return null instead of
	 * the item.
	 */
	private static final int NO_UPDATE_CODE	= 6000;
	private static final int UPDATE_CODE_1	= 6001;
	private static final int UPDATE_CODE_2	= 6002;
	
	/**
	 * Fetches self update data
	 * @return The update data
	 */
	public static AppItem fetchAppStoreUpdate() throws RequestException, InstantiationException,
			IllegalAccessException {
		RawRequest req = new RawRequest();
		AppStoreUpdateParams params = new AppStoreUpdateParams();
		byte[] respData = req.fetchBytes(params, ApiPaths.STORE_UPDATE_PATH);
		AppItem app = null;
		if (respData != null && respData.length > 0) {
			ResponseParser<AppItem> app2 = new ResponseParser<AppItem>();
			app = (AppItem) app2.parse(respData, 0, respData.length,
					AppItem.class);
			if (app != null && app.updateStatus == NO_UPDATE_CODE) {
				// no update
				app = null;
			}
		}
		return app;
	}
	
}
