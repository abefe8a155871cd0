/*
 * Holds the views of a detailed app row, including date, size, badge and progress; the footer
 * fields and inflateView come from FootViewHolder.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenneza.appstore.widget.TextRectProgress;

public class AppRowDetailHolder extends FootViewHolder {

    public ImageView thumbView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;
    public TextView sizeView;
    public ImageView badgeView;
    public TextRectProgress progressView;

}
