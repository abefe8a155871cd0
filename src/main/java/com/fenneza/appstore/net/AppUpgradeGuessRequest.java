/*
 * A parsed request whose instantiateResult supplies a new AppUpgradeGuessResponse as the target
 * for each upgrade guess response.
 */
package com.fenneza.appstore.net;

import com.skymobi.protocol.SimpleParsedRequest;

class AppUpgradeGuessRequest extends SimpleParsedRequest {

	@Override
	protected Object instantiateResult() {
		return createResult();
	}
	
	protected AppUpgradeGuessResponse createResult() {
		return new AppUpgradeGuessResponse();
	}
}
