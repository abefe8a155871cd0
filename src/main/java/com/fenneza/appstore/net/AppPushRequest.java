/*
 * A parsed request whose instantiateResult gives the base class a new, empty AppListResponse for
 * each push response.
 */
package com.fenneza.appstore.net;

import com.skymobi.protocol.SimpleParsedRequest;

class AppPushRequest extends SimpleParsedRequest {

	@Override
	protected Object instantiateResult() {
		return createResult();
	}
	
	protected AppListResponse createResult() {
		return new AppListResponse();
	}
}
