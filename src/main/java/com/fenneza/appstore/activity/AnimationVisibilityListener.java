/*
 * Shows an ImageView only while an animation runs and hides it again when the animation ends. When
 * the animation finishes, an optional callback is told which holder's animation it was, so the
 * caller can continue its own work.
 */
package com.fenneza.appstore.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.skymobi.adapter.holder.BaseHolder;

class AnimationVisibilityListener implements Animation.AnimationListener {
    final BaseActivity activity;
    private final ImageView imageView;
    private final BaseHolder item;
    private final BaseActivity.AnimationEndListener callback;

    AnimationVisibilityListener(BaseActivity activity, ImageView imageView, BaseActivity.AnimationEndListener callback, BaseHolder item) {
        this.activity = activity;
        this.imageView = imageView;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE takes the image out of layout, not just out of sight, so it leaves no empty space
        // once the animation finishes.
        imageView.setVisibility(View.GONE);
        // The callback may be null; the image is hidden first in every case, so a listener without
        // a callback still cleans up.
        if (callback != null)
            callback.onAnimationEnd(item);
    }
}
