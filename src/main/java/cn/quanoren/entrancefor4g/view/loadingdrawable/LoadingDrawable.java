/*
 * Adapts a LoadingRenderer to a Drawable. On each animator tick the renderer computes a frame and
 * runs the callback. invalidateSelf then asks the host to redraw, and draw hands the canvas and
 * bounds back to the renderer. start, stop and isRunning go straight to the renderer's animator.
 */
package cn.quanoren.entrancefor4g.view.loadingdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** A drawable that plays its renderer's animation between start() and stop(). */
public class LoadingDrawable extends Drawable implements Animatable {
    private final LoadingRenderer mRenderer;

    public LoadingDrawable(LoadingRenderer renderer) {
        mRenderer = renderer;
        renderer.setCallback(new Runnable() {
            @Override
            public void run() {
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        mRenderer.draw(canvas, getBounds());
    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the renderer's square size of 56 dp, so a wrap_content image view takes that
        // size.
        return mRenderer.mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mRenderer.mSize;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        mRenderer.start();
    }

    @Override
    public void stop() {
        mRenderer.stop();
    }

    @Override
    public boolean isRunning() {
        return mRenderer.isRunning();
    }
}
