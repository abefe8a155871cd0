/*
 * Holds the same set of row views as AppRowDetailHolder, and also takes its footer fields and
 * inflateView from FootViewHolder.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenneza.appstore.widget.TextRectProgress;

public class AppRowHolder extends FootViewHolder {

    public ImageView thumbView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;
    public TextView sizeView;
    public ImageView badgeView;
    public TextRectProgress progressView;

}
