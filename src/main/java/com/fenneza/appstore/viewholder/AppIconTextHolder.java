/*
 * Holds references to an app item's icon, title and subtitle views, with no behaviour of its own.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.skymobi.adapter.holder.BaseHolder;

/**
 * 带icon，title和subtitle的应用ViewHolder
 * 
 */
public class AppIconTextHolder extends BaseHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

}
