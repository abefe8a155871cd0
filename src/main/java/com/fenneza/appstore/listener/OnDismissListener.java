/*
 * Single-method callback interface for a no-argument dismiss notification.
 */
package com.fenneza.appstore.listener;

/**
 * dismiss callback
 * 
 */
public interface OnDismissListener {

	void onDismiss();
}
