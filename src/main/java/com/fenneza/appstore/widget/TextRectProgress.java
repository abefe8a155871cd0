/*
 * Draws a download button whose progress fills a rectangle from the left edge under the text, and
 * maps download states to the button's string resources.
 */
package com.fenneza.appstore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenneza.appstore.res.R;
import com.skymobi.entry.DownloadInfo;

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
        // Clamped to 0-100, so 150 becomes 100 and -5 becomes 0; invalidate schedules the redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** The button's word for an app's download state; while downloading it shows the percentage instead. */
    public static int wordOf(int state) {
        switch (state) {
            case DownloadInfo.STATE_WAITING:
                return R.string.fenneza_download_wait;
            case DownloadInfo.STATE_PAUSED:
                return R.string.fenneza_resume;
            case DownloadInfo.STATE_FAILED:
                return R.string.fenneza_retry;
            case DownloadInfo.STATE_DOWNLOADED:
                return R.string.fenneza_install;
            case DownloadInfo.STATE_UPDATE:
                return R.string.fenneza_update;
            case DownloadInfo.STATE_INSTALLED:
                return R.string.fenneza_open;
            // Every state not listed, an active download included, gets the plain download word.
            default:
                return R.string.fenneza_download;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            // Example: at width 200 and progress 40 the fill is 200*40/100f = 80 pixels wide. It
            // is drawn before super.onDraw, so the text stays on top.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
