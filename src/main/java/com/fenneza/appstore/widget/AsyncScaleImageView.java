/*
 * Sizes the image view from its background drawable: it takes the full given width and scales the
 * height by the drawable's aspect ratio.
 */
package com.fenneza.appstore.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** An AsyncImageView as wide as its place and as tall as its image's proportions make it. */
public class AsyncScaleImageView extends AsyncImageView {
    public AsyncScaleImageView(Context context) {
        this(context, null);
    }

    public AsyncScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getBackground();
        // With no background, or one without a positive intrinsic size, measuring is left to
        // AsyncImageView.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 720 and a 640x320 drawable give 720*320/640 = 360. The height
            // spec is ignored, and integer division rounds down.
            setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
