/*
 * Holds the views of an app card with a progress widget; the footer fields and inflateView come
 * from FootViewHolder.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenneza.appstore.widget.TextRectProgress;

public class AppCardHolder extends FootViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextRectProgress progressView;
}
