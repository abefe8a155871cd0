/*
 * Wraps a BaseAdapter in an AnimationAdapter whose per-view animator fades each item in, and
 * supplies 100 ms and 300 ms for the delay and duration hooks.
 */
package cn.quanoren.entrancefor4g.adapter.Animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 淡入的动画
 */
public class AlphaInAnimationAdapter extends AnimationAdapter {

    public AlphaInAnimationAdapter(BaseAdapter baseAdapter) {

        super(baseAdapter);
    }

    @Override
    protected long getAnimationDelayMillis() {

        return 100;
    }

    @Override
    protected long getAnimationDurationMillis() {

        return 300;
    }

    @Override
    public Animator[] getAnimators(ViewGroup parent, View view) {
        // Animates the view's alpha from fully transparent (0) to opaque (1) over 600 ms, returned
        // as a one-element array.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view,"alpha",0,1);
        oa.setDuration(600);
        return new ObjectAnimator[]{oa};
    }
}
