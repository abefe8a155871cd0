/*
 * Fetches recommended apps for a type and page and converts them to DownloadInfo items.
 * fetchRecommend declares no checked exception: when the network load fails, the nested
 * RecommendRequest parses cached bytes instead, and any failure there leaves the result null. It
 * returns null when nothing usable is found.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.RecommendParams;
import com.fenneza.appstore.net.model.AppItem;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ParsedRequest;
import com.skymobi.protocol.ProtocolField;
import com.skymobi.protocol.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class RecommendResponse {

	/**
	 * Tied to protocol field 1514, unlike the 1545 used by the other list responses in this
	 * package.
	 */
	@ProtocolField(id = 1514)
	private List<AppItem> items;
	
	private RecommendResponse() { }
	
	/**
	 * Fetches recommend
	 */
	public static List<DownloadInfo> fetchRecommend(RecommendParams reqPara) {
		RecommendRequest req = new RecommendRequest(reqPara);
		RecommendResponse resp = req.fetch(reqPara, ApiPaths.GUESS_PATH);
		if (resp != null && resp.items != null && resp.items.size() > 0) {
			List<AppItem> appItems = resp.items;
			int count = appItems.size();
			List<DownloadInfo> upItems = new ArrayList<DownloadInfo>(count);
			for (int i = 0; i < count; i++) {
				upItems.add(AppItem.toDownloadInfo(appItems.get(i)));
			}
			return upItems;
		}
		return null;
	}
	
	private static class RecommendRequest extends ParsedRequest {

		RecommendParams request;
		
		@Override
		protected Object instantiateResult() {
			return createResult();
		}
		
		public RecommendRequest(RecommendParams request) {
			this.request = request;
		}
		
		@Override
		protected String getCacheKey() {
			// Example: typeId 5 and pageIndex 2 give "recommend_5_2".
			return "recommend_" + request.typeId + "_" + request.pageIndex;
		}
		
		public RecommendResponse fetch(Object request, String url) {
			RecommendResponse result = null;
			try {
				result = (RecommendResponse) load(request, url);
			} catch (RequestException e1) {
				// Any exception while reading or parsing the cache is printed and swallowed, so a
				// failed fallback also ends with result null.
				try {
					// Request failed: read the cached response instead.
					// If no cache, return null.
					byte[] data = readCache();
					ResponseParser<RecommendResponse> cache = new ResponseParser<RecommendResponse>();
					result = (RecommendResponse) cache.parse(data, 0, data.length,
							RecommendResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}
		
		protected RecommendResponse createResult() {
			return new RecommendResponse();
		}
	}
}
