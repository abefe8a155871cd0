/*
 * Watches only down, up and cancel on the banner view, and calls HomeFragment2's bannerPager to
 * stop or start its auto scroll.
 */
package com.fenneza.appstore.detail;

import android.view.MotionEvent;
import android.view.View;

/** Holds the home banner still while a finger is on it; it scrolls on by itself again once let go. */
class HomeFragment2Touch implements View.OnTouchListener {
    final HomeFragment2 homeFragment2;

    HomeFragment2Touch(HomeFragment2 homeFragment2) {
        this.homeFragment2 = homeFragment2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            homeFragment2.bannerPager.stopAutoScroll();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            homeFragment2.bannerPager.startAutoScroll();
        }
        // Returning false leaves the event unconsumed, so the pager still receives it and can be
        // swiped.
        return false;
    }
}
