/*
 * A cached raw request whose cache key depends only on the config's cache scope, so all keyword
 * fetches share one entry per scope.
 */
package com.fenneza.appstore.net;

import com.skymobi.common.SdkConfig;
import com.skymobi.net.CachedRawRequest;

class SearchKeyRequest extends CachedRawRequest {

	@Override
	protected String getCacheKey() {
		String k = "key_" + SdkConfig.cacheScope;
		return k;
	}
}
