/*
 * Holds references to an app item's icon, title, subtitle, size and rating views; it declares no
 * methods.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.skymobi.adapter.holder.BaseHolder;

/**
 * 应用信息ViewHolder
 * 
 */

public class AppInfoHolder extends BaseHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView sizeView;
    public TextView ratingView;

}
