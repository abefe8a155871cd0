/*
 * Loads one app's detail record through ParsedRequest, cached per app, version and source, and
 * then turns escaped line-break text in its description into real line breaks.
 */
package com.fenneza.appstore.net;

import android.text.TextUtils;

import com.fenneza.appstore.net.params.AppDetailParams;
import com.fenneza.appstore.net.model.AppDetailResult;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ParsedRequest;

public class AppDetailRequest extends ParsedRequest {

	private AppDetailParams params;

	private AppDetailRequest(AppDetailParams par) {
		params = par;
	}

	public static AppDetailResult fetchAppDetail(AppDetailParams par) throws RequestException {
		AppDetailRequest req = new AppDetailRequest(par);
		AppDetailResult resp = null;
		resp = (AppDetailResult)
				req.load(par, ApiPaths.APP_DETAIL_PATH);
		if (resp != null) {
			if (!TextUtils.isEmpty(resp.description)) {
				// The pattern matches the literal text \n\r (backslash, n, backslash, r), and the
				// replacement produces a real CR LF; the next line does the same when a space sits
				// between the two.
				resp.description = resp.description.replaceAll("\\\\n\\\\r", "\\\r\\\n");
				resp.description = resp.description.replaceAll("\\\\n \\\\r", "\\\r\\\n");
			}
		}
		return resp;
	}

	@Override
	protected String getCacheKey() {
		// Example: appId 42, versionCode 7 and sourceType 2 give "detail_42_7_2".
		return "detail_" +  params.appId + "_" + params.versionCode
				+ "_" + (int) params.sourceType;
	}

	@Override
	protected Object instantiateResult() {
		return createResponse();
	}
	
	protected AppDetailResult createResponse() {
		return new AppDetailResult();
	}
}
