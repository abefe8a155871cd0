/*
 * Fetches preset search keywords as raw bytes through the cached SearchKeyRequest and decodes them
 * as type-length-value records. It collects every keyword item found inside keyword group records.
 * It returns null when the body is null or has 24 bytes or fewer; otherwise it returns a list that
 * may be empty.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.HomeRequest;
import com.skymobi.common.ByteUtils;
import com.skymobi.net.RequestException;

import java.util.ArrayList;
import java.util.List;

/**
 * Data format:
 * 	APP_KEYWORD_GROUP|Length|VALUE
 * 		|VALUE-> KEYWORD_ITEM|Length|VALUE
 *
 */
public class PreKeywordsRequest {

	private static final int APP_KEYWORD_GROUP = 3501;
	private static final int KEYWORD_ITEM = 3502;
	
	private PreKeywordsRequest() { }
	
	public static List<String> fetchPreKeywords() throws RequestException {
		SearchKeyRequest request = new SearchKeyRequest();
		HomeRequest req = new HomeRequest();
		byte[] resp = request.fetchBytes(req, ApiPaths.KEYWORDS_PATH);
		if (resp != null && resp.length > 24) {
			List<String> keywords = new ArrayList<String>();
			byte[] data = resp;
			int itemType, itemLength = 0, start = 0, totalPos = 0;
			// Skip the 12-byte header
			start += 12;
			totalPos = start;
			int totalLength = data.length;
			// Each record is a 4-byte type followed by a 4-byte length. Decoding stops when fewer
			// than 8 bytes remain or when a length is negative or runs past the data, so a bad
			// length ends the loop instead of reading out of range.
			while (totalPos < totalLength) {
				if (totalLength - totalPos < 8) {
					break;
				}
				itemType = ByteUtils.readInt(data, totalPos);
				totalPos += 4;
				itemLength = ByteUtils.readInt(data, totalPos);
				totalPos += 4;
				if (itemLength < 0 || itemLength > totalLength - totalPos) {
					break;
				}
				int itemStart = totalPos, itemPos = 0;
				totalPos += itemLength;
				// Records of any other type are skipped whole. Example: a group of length 24
				// holding two keyword items of length 4 yields two strings.
				if (itemType == APP_KEYWORD_GROUP) {
					while (itemPos < itemLength) {
						if (itemLength - itemPos < 8) {
							break;
						}
						int keywordType = ByteUtils.readInt(data, itemStart + itemPos);
						itemPos += 4;
						int keywordLength = ByteUtils.readInt(data, itemStart + itemPos);
						itemPos += 4;
						if (keywordLength < 0 || keywordLength > itemLength - itemPos) {
							break;
						}
						if (KEYWORD_ITEM == keywordType) {
							String item = ByteUtils.readString(data, itemStart + itemPos,
									keywordLength);
							keywords.add(item);
						}
						itemPos += keywordLength;
					}
				}
				start = totalPos;
			}
			return keywords;
		}
		return null;
	}
}
