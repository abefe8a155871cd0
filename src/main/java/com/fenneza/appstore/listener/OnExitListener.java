/*
 * Single-method callback interface for a no-argument exit notification.
 */
package com.fenneza.appstore.listener;

public interface OnExitListener {
	void onExit();
}
