package com.fenneza.appstore.net;

import com.fenneza.appstore.net.params.EditRecommendParams;
import com.fenneza.appstore.net.model.EditRecommendResult;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ParsedRequest;

public class EditRecommendRequest extends ParsedRequest {

	private EditRecommendParams request;
	
	@Override
	protected Object instantiateResult() {
		return createResult();
	}
	
	private EditRecommendRequest(EditRecommendParams req) {
		request = req;
	}
	
	/**
	 * Fetches editor's recommend request
	 * @param params Post parameters.
	 * @return The editor's recommend reults.
	 */
	public static EditRecommendResult fetchEditRecommend(EditRecommendParams params)
			throws RequestException {
		// Returns whatever load yields, null included.
		EditRecommendRequest req = new EditRecommendRequest(params);
		EditRecommendResult resp = (EditRecommendResult)
				req.load(params, ApiPaths.EDIT_RECOMMEND_PATH);
		return resp;
	}
	
	/**
	 * The key names the pick and its page. For example, pick 301 page 3 gives "XiaoBian_301_3_".
	 */
	@Override
	protected String getCacheKey() {
		return "XiaoBian_" + request.categoryId + "_" + request.page + "_";
	}
	
	protected EditRecommendResult createResult() {
		return new EditRecommendResult();
	}
}
