/*
 * Fetches SAPP data as raw bytes, parses them into an SAppResult with a static parser shared by
 * all calls, and then calls the result's onParsed. A null or empty body gives null.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.SAppParams;
import com.fenneza.appstore.net.model.SAppResult;
import com.skymobi.net.RawRequest;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ResponseParser;

/**
 * Update SAPP
 * 
 * @see {@link SAppResult}
 *
 */
public class SAppRequest {
	// Parser for SAPP responses.
	private static final ResponseParser<SAppResult> cache
		= new ResponseParser<SAppResult>();
	
	
	private SAppRequest() { }
	
	/**
	 * Fetches SAPP data
	 */
	public static SAppResult fetchSApp(SAppParams request) throws RequestException,
			InstantiationException, IllegalAccessException {
		RawRequest request2 = new RawRequest();
		byte[] response = request2.fetchBytes(request, ApiPaths.SAPP_PATH);
		SAppResult result = null;
		if (response != null && response.length > 0) {
			byte[] resp = response;
			// InstantiationException and IllegalAccessException from parsing propagate, as
			// declared on the method.
			result = cache.parse(resp, 0, resp.length, SAppResult.class);
			result.onParsed();
		}
		return result;
	}
}
