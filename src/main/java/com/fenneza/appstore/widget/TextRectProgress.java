package com.fenneza.appstore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A download button: its text over its background, the progress (0-100) drawn as a filled part from the left. */
public class TextRectProgress extends TextView {
    private final Paint paint = new Paint();
    private int progress;

    public TextRectProgress(Context context) {
        this(context, null);
    }

    public TextRectProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x550b82f8);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
