/*
 * Must run after the owner's description view is laid out, since getLineCount is 0 before then. If
 * the text runs past four lines, it shows the expand button and sends description taps to the
 * owner.
 */
package com.fenneza.appstore.detail;

import android.view.View;

class ExpandTextRunnable implements Runnable {
	final DetailRequestFactory owner;

	ExpandTextRunnable(DetailRequestFactory requestFactory) {
		this.owner = requestFactory;
	}

	@Override
	public void run() {
		if (this.owner.descriptionView.getLineCount() > 4) {
			this.owner.expandButton.setVisibility(View.VISIBLE);
			this.owner.descriptionView
					.setOnClickListener(this.owner);
		}
	}
}
