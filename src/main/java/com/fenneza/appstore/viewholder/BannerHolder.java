/*
 * Holds references to a banner's icon, title and subtitle views; no methods are declared.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.skymobi.adapter.holder.BaseHolder;

/**
 * 通用Banner ViewHolder
 * 
 */
public class BannerHolder extends BaseHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

}
