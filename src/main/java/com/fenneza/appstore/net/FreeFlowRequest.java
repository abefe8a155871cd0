/*
 * Asks the server whether free flow is enabled. A null parsed result counts as disabled, while a
 * RequestException propagates to the caller.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.FreeFlowParams;
import com.fenneza.appstore.net.model.FreeFlowResult;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ParsedRequest;

public class FreeFlowRequest extends ParsedRequest {
	
	private FreeFlowParams params;

	private FreeFlowRequest(FreeFlowParams req) {
		params = req;
	}
	
	@Override
	protected String getCacheKey() {
		return "";
	}

	@Override
	protected Object instantiateResult() {
		return createResult();
	}
	
	protected FreeFlowResult createResult() {
		return new FreeFlowResult();
	}
	
	/**
	 * Is free flow enabled?
	 */
	public static boolean isFreeFlowEnabled(FreeFlowParams params) throws RequestException {
		// Each call builds a new request bound to its own params and a fresh FreeFlowResult
		// target.
		FreeFlowRequest req = new FreeFlowRequest(params);
		FreeFlowResult resp = (FreeFlowResult) req.load(params,
				ApiPaths.FREE_FLOW_PATH);
		return resp != null ? resp.isEnabled() : false;
	}
}
