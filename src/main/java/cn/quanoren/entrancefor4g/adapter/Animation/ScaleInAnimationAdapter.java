/*
 * Replaces the parent's animators with two that run together, scaling width and height from 0 to 1
 * over the inherited getAnimationDurationMillis.
 */
package cn.quanoren.entrancefor4g.adapter.Animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 缩放进入的动画: each item grows from nothing to full size, with the fade-in's timing.
 */
public class ScaleInAnimationAdapter extends AlphaInAnimationAdapter {

    public ScaleInAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public Animator[] getAnimators(ViewGroup parent, View view) {
        // Both axes share one duration, so the item grows without distortion.
        return new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", 0, 1).setDuration(getAnimationDurationMillis()),
                ObjectAnimator.ofFloat(view, "scaleY", 0, 1).setDuration(getAnimationDurationMillis())};
    }
}
