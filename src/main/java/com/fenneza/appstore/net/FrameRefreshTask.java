/*
 * A Runnable that loads the home frame again with the given FrameRequest and params. It discards
 * the returned result and prints any RequestException instead of throwing it.
 */
package com.fenneza.appstore.net;

import com.skymobi.net.RequestException;

class FrameRefreshTask implements Runnable {
	private final FrameRequest frame;
	private final Object data;
	
	FrameRefreshTask(FrameRequest f, Object req) {
		frame = f;
		data = req;
	}

	@Override
	public void run() {
		// Refresh frame
		try {
			frame.load(data,
					ApiPaths.FRAME_PATH);
		} catch (RequestException e) {
			e.printStackTrace();
		}
	}
}
