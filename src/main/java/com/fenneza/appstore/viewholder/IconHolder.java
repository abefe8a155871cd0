/*
 * Holds a reference to a single icon view.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;

import com.skymobi.adapter.holder.BaseHolder;

/**
 * 只包含图标的ViewHolder
 *
 */
public class IconHolder extends BaseHolder{
	public ImageView iconView;
}
