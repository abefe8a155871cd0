/*
 * Keeps the parent views of the home banner pager from taking over touch events while the pager
 * scrolls, so a horizontal swipe inside the list header is not taken by the list.
 */
package com.fenneza.appstore.detail;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final HomeFragment2 homeFragment2;

	BannerPageChangeListener(HomeFragment2 homeFragment2) {
		this.homeFragment2 = homeFragment2;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		homeFragment2.bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
