/*
 * Loads the home frame into a HomeResult, cached under the config's cache scope and the
 * application's frame tag. After a load that returns sections, it sets refreshRequired. If the
 * base class then reports the cache invalid, it queues a FrameRefreshTask on TaskExecutor to load
 * the same frame again.
 */
package com.fenneza.appstore.net;

import com.fenneza.appstore.net.model.HomeResult;
import com.skymobi.MP_Application;
import com.skymobi.common.SdkConfig;
import com.skymobi.net.RequestException;
import com.skymobi.protocol.ParsedRequest;
import com.skymobi.task.TaskExecutor;

public class FrameRequest extends ParsedRequest {

	private boolean refreshRequired;

	private FrameRequest() { }
	
	@Override
	protected String getCacheKey() {
		return "Frame_" + SdkConfig.cacheScope + "_"
				+ MP_Application.frameTag;
	}

	@Override
	protected Object instantiateResult() {
		return createResult();
	}
	
	protected HomeResult createResult() {
		return new HomeResult();
	}
	
	/**
	 * Fetches home result
	 */
	public static HomeResult fetchFrame(Object req)
			throws RequestException {
		final FrameRequest frame = new FrameRequest();
		HomeResult resp = null;
		resp = (HomeResult) frame.load(req,
				ApiPaths.FRAME_PATH);
		// A missing or empty section list is returned as null and schedules no refresh.
		if (resp == null || resp.sections == null || resp.sections.size() <= 0) {
			resp = null;
		} else {
			frame.refreshRequired = true;
			if (!frame.isCacheValid()) {
				TaskExecutor.execute(new FrameRefreshTask(frame, req));
			}
		}
		return resp;
	}

	/**
	 * Until fetchFrame sets refreshRequired, this reports true without asking the base class;
	 * after that it defers to the base rule.
	 */
	@Override
	protected boolean isCacheValid() {
		// No need refresh cache.
		if (!refreshRequired) {
			return true;
		}
		return super.isCacheValid();
	}
}
