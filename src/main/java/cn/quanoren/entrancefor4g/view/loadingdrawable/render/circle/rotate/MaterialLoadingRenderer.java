/*
 * Each 1333 ms loop turns progress into an arc start angle and sweep. draw strokes that arc inside
 * a square centred in the bounds.
 */
package cn.quanoren.entrancefor4g.view.loadingdrawable.render.circle.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.quanoren.entrancefor4g.view.loadingdrawable.LoadingRenderer;

/** Material spinner: a turning arc that grows and shrinks. */
public class MaterialLoadingRenderer extends LoadingRenderer {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private float mStart;
    private float mSweep = 20f;
    private float mOffset;
    private float mLast;

    public MaterialLoadingRenderer(Context context) {
        super(context, 1333);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF2196F3);
    }

    @Override
    protected void computeRender(float progress) {
        // Progress drops from near 1 back to 0 when the animator repeats, which is how a new loop
        // is detected. Each loop moves the base angle by 250 degrees, modulo 360.
        if (progress < mLast) {
            mOffset = (mOffset + 250f) % 360f;
        }
        mLast = progress;
        // The head runs ahead in the first half, the tail catches up in the second.
        float shrink = Math.max(0f, progress - 0.5f) * 500f;
        mStart = mOffset + progress * 360f + shrink;
        mSweep = 20f + Math.min(progress, 0.5f) * 500f - shrink;
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds) {
        // The inset of twice the stroke width keeps the round caps inside the bounds.
        float inset = mPaint.getStrokeWidth() * 2;
        float r = Math.min(bounds.width(), bounds.height()) / 2f - inset;
        mArc.set(bounds.centerX() - r, bounds.centerY() - r, bounds.centerX() + r, bounds.centerY() + r);
        // Subtracting 90 moves angle 0 from three o'clock to twelve o'clock.
        canvas.drawArc(mArc, mStart - 90, mSweep, false, mPaint);
    }
}
