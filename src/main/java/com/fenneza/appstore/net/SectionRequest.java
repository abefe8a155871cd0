/*
 * Fetches one page of a section list and decodes it from the raw response bytes. The requestBytes
 * and readCache overrides capture whichever bytes the base class used, from the network or from
 * cache, into responseBytes. parseSection then finds the block of type 1514 and turns its type-600
 * entries into app list items or TopicItem headers. Overriding load routes every load through
 * parseSection, which calls super.load so it does not recurse. Each static fetchSection builds its
 * own instance, so the captured bytes and params belong to one request.
 */
package com.fenneza.appstore.net;

import android.text.TextUtils;

import com.fenneza.appstore.net.params.SectionParams;
import com.fenneza.appstore.net.model.AppItem;
import com.fenneza.appstore.net.model.ListResult;
import com.fenneza.appstore.net.model.TopicItem;
import com.skymobi.common.ByteUtils;
import com.skymobi.common.RequestPacket;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ParsedRequest;
import com.skymobi.protocol.ResponseParser;

public class SectionRequest extends ParsedRequest {

	private static final String keyPrefix = "ITEM";
	private static final int listTypeId		= 1514;
	private static final int itemTypeId		= 1523;
	
	/**
	 * Parsers for topic entries and app entries, shared by every instance.
	 */
	private static final ResponseParser<TopicItem> headerCache
		= new ResponseParser<TopicItem>();
	private static final ResponseParser<AppItem> itemCache		= new ResponseParser<AppItem>();
	private SectionParams request;
	private byte[] responseBytes;
	/**
	 * Passed to AppItem.toListItem for each app entry. It defaults to true, and only the boolean
	 * constructor changes it, so fetchSection(7, 0, 20, s, false) gives false while
	 * fetchSection(SectionParams) keeps true.
	 */
	boolean isUpdate = true;
	boolean cacheEnabled;
	
	/**
	 * Joined with separators: list 7, start 0, count 20 gives "ITEM7_0_20".
	 */
	private static String itemKey(int listId, int startIndex, int count) {
		return keyPrefix + listId + "_" + startIndex + "_" + count;
	}
	
	private SectionRequest() { }

	private SectionRequest(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	@Override
	protected String getCacheKey() {
		return itemKey(request.listId, request.startIndex, request.count);
	}

	@Override
	public Object load(Object request, String url)
			throws RequestException {
		return parseSection(request, url);
	}
	
	@Override
	protected Object instantiateResult() {
		return createResponse();
	}
	
	protected ListResult createResponse() {
		return new ListResult();
	}
	
	public static ListResult fetchSection(int listId, int startIndex, int count, String s, boolean secondLevel)
			throws RequestException {
		return fetchSection(listId, startIndex, count, s, secondLevel, false);
	}
	
	public static ListResult fetchSection(int listId, int startIndex, int count, String s,
			boolean secondLevel, boolean isUpdate) throws RequestException {
		SectionRequest section = new SectionRequest(isUpdate);
		return section.parseSection(new SectionParams().withIds(listId, startIndex, count).withExtra(s),
				ApiPaths.SECTION_PATH);
	}
	
	public static ListResult fetchSection(SectionParams request)
			throws RequestException {
		SectionRequest section = new SectionRequest();
		return section.parseSection(request, ApiPaths.SECTION_PATH);
	}

	public ListResult parseSection(Object request, String url) throws RequestException {
		// Assigned before super.load because getCacheKey, isCacheValid and readCache all read its
		// fields.
		this.request = (SectionParams) request;
		ListResult resp = (ListResult) super.load(request, url);
		// responseBytes stays null unless requestBytes or readCache ran, and a result with no
		// captured bytes is treated as no data.
		if (resp == null || responseBytes == null
				|| responseBytes.length == 0) {
			return null;
		}
		byte[] data = responseBytes;
		int start = 0;
		int end = data.length;
		int dataTypeId = 0;
		int dataLength = 0;
		// Find the list block and limit parsing to it
		while(start < end) {
			if (end - start < 8) {
				start = end;
				break;
			}
			dataTypeId = ByteUtils.readInt(data, start);
			start += 4; // typeid
			dataLength = ByteUtils.readInt(data, start);
			start += 4; // length
			if (dataLength < 0 || dataLength > end - start) {
				start = end;
				break;
			}
			if (dataTypeId == listTypeId) {
				end = start + dataLength;
				break;
			}
			start += dataLength;
		}
		
		while(start < end) {
			if (end - start < 8) {
				break;
			}
			dataTypeId = ByteUtils.readInt(data, start);
			start += 4; // typeid
			dataLength = ByteUtils.readInt(data, start);
			start += 4; // length
			if (dataLength < 0 || dataLength > end - start) {
				break;
			}
			// An entry must be longer than 8 bytes so that the kind byte at offset 8 lies inside
			// it. Kind 1 is an app, kind 2 or 3 is a topic header, and any other kind is skipped.
			if (dataTypeId == 600 && dataLength > 8) {
				byte ad = data[start + 8];
				if (ad == 1) {
					// This is a app item
					try {
						AppItem app = itemCache.parse(data, start,
								start + dataLength, AppItem.class);
						if (app != null) {
							resp.items.add(AppItem.toListItem(app, this.isUpdate));							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (ad == 2
						|| ad == 3) {
					try {
						TopicItem obj = headerCache.parse(data, start,
								start + dataLength, TopicItem.class);
						if (obj != null) {
							resp.items.add(obj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			start += dataLength;
		}
		resp.count = resp.items.size();
		return resp;
	}

	@Override
	protected byte[] requestBytes(String apiPath, RequestPacket request)
			throws RequestException {
		responseBytes = super.requestBytes(apiPath, request);
		return responseBytes;
	}
	
	@Override
	protected boolean isCacheValid() {
		// When cacheEnabled is set and isCacheExpired reports the current key older than 600000 ms
		// (ten minutes), removeCache is called for "ITEM" plus the list id. For list 7 that is
		// "ITEM7", a prefix of page keys such as "ITEM7_0_20".
		if (cacheEnabled && AppUpdateRequest.isCacheExpired(getCacheKey(), 600000L)) {
			int listId = request.listId;
			String key = keyPrefix + listId;
			AppUpdateRequest.removeCache(key);
		}
		return super.isCacheValid();
	}
	
	@Override
	protected byte[] readCache() throws Exception {
		// The cached bytes are kept so parseSection can decode a cache hit the same way as network
		// bytes. A non-empty hit also pauses the thread 200 ms before returning.
		responseBytes = super.readCache();
		if (responseBytes != null && responseBytes.length > 0) {
			String url = request.url;
			if (!TextUtils.isEmpty(url)) {
				int start = url.lastIndexOf(":");
				if (start > 0) {
					String sub = url.substring(start + 1);
				}
			}
			try {
				Thread.sleep(200);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return responseBytes;
	}
}
