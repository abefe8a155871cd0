/*
 * Runs one ValueAnimator from 0 to 1 over the given duration, linearly and forever. Each tick
 * passes the progress to computeRender and then runs the callback, so the host redraws through
 * draw. Subclasses keep the frame state between computeRender and draw.
 */
package cn.quanoren.entrancefor4g.view.loadingdrawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

/** Draws one frame of a looping loading animation for a given progress (0..1). */
public abstract class LoadingRenderer {
    /**
     * Fifty-six dp in pixels, fixed at construction; for example 112 at density 2.0.
     */
    final int mSize;
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private Runnable mCallback;

    protected LoadingRenderer(Context context, long duration) {
        mSize = (int) (56 * context.getResources().getDisplayMetrics().density);
        mAnimator.setDuration(duration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                computeRender((Float) animation.getAnimatedValue());
                // Ticks before the drawable has set a callback still update the frame state, but
                // nothing redraws.
                if (mCallback != null) {
                    mCallback.run();
                }
            }
        });
    }

    protected abstract void computeRender(float progress);

    protected abstract void draw(Canvas canvas, Rect bounds);

    void setCallback(Runnable callback) {
        mCallback = callback;
    }

    void start() {
        mAnimator.start();
    }

    void stop() {
        // cancel stops the ticks. The last computed frame stays in the subclass fields.
        mAnimator.cancel();
    }

    boolean isRunning() {
        return mAnimator.isStarted();
    }
}
