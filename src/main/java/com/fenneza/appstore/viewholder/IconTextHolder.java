/*
 * Holds references to an item's icon and title views and nothing else.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.skymobi.adapter.holder.BaseHolder;

/**
 * 带icon和title的应用ViewHolder
 * 
 */
public class IconTextHolder extends BaseHolder {

    public ImageView iconView;
    public TextView titleView;

}
