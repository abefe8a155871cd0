/*
 * Lays a dimmed layer over the whole decor view, with a clear hole over one target view. It pins a
 * tip layout to the layer's top-right corner at margins the caller computes. addHighLight must
 * come before show, because show reads the target's window position and calls the position
 * callback; remove detaches the layer that show added. A tap anywhere on the layer goes to the
 * click callback, if one is set.
 */
package cn.quanoren.entrancefor4g.view.HighLight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Guide mask over the whole window: dims everything but the highlighted view and shows a tip
 * layout placed by the caller's OnPosCallback. A tap on the mask calls the click callback.
 */
public class HighLight {
    public interface OnPosCallback {
        /** rightMargin/bottomMargin: from the view's right/bottom edge to the window's. */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface OnClickCallback {
        void onClick();
    }

    public static class MarginInfo {
        public float topMargin;
        public float rightMargin;
    }

    private final Activity mActivity;
    private View mTarget;
    private int mTipLayout;
    private OnPosCallback mPosCallback;
    private OnClickCallback mClickCallback;
    private FrameLayout mLayer;

    public HighLight(Context context) {
        // The context must be an Activity, since this cast fails for any other kind.
        mActivity = (Activity) context;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback) {
        mTarget = view;
        mTipLayout = decorLayoutId;
        mPosCallback = onPosCallback;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        mClickCallback = clickCallback;
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] loc = new int[2];
        // Window coordinates match the decor view the layer joins, so the hole lines up with the
        // target. For example, a 100x50 target at (40, 300) gives rect 40,300,140,350.
        mTarget.getLocationInWindow(loc);
        final RectF rect = new RectF(loc[0], loc[1], loc[0] + mTarget.getWidth(), loc[1] + mTarget.getHeight());
        mLayer = new FrameLayout(mActivity) {
            private final Paint mPaint = new Paint();
            private final Path mPath = new Path();

            @Override
            protected void dispatchDraw(Canvas canvas) {
                mPath.reset();
                // With even-odd fill, the target rectangle inside the full-size rectangle becomes
                // a hole, so everything except the target is dimmed.
                mPath.setFillType(Path.FillType.EVEN_ODD);
                mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                mPath.addRect(rect, Path.Direction.CW);
                mPaint.setColor(0xCC000000);
                canvas.drawPath(mPath, mPaint);
                // Children draw after the mask, so the tip appears above the dimming.
                super.dispatchDraw(canvas);
            }
        };
        mLayer.setWillNotDraw(false);
        MarginInfo info = new MarginInfo();
        // Example: a decor 1080 wide and rect.right 140 pass a rightMargin of 940. The callback
        // writes the tip's margins into info.
        mPosCallback.getPos(decor.getWidth() - rect.right, decor.getHeight() - rect.bottom, rect, info);
        View tip = LayoutInflater.from(mActivity).inflate(mTipLayout, mLayer, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // The margins are cut to whole pixels. With TOP|RIGHT gravity they count from the layer's
        // top and right edges.
        lp.topMargin = (int) info.topMargin;
        lp.rightMargin = (int) info.rightMargin;
        mLayer.addView(tip, lp);
        // Because the layer is now clickable, it also consumes taps, so views beneath the mask get
        // none.
        mLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallback != null) {
                    mClickCallback.onClick();
                }
            }
        });
        decor.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        ((ViewGroup) mLayer.getParent()).removeView(mLayer);
    }
}
