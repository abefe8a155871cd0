/*
 * Holds an app's icon, name and TextRectProgress view for a download row; it only stores
 * references.
 */
package com.fenneza.appstore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenneza.appstore.widget.TextRectProgress;
import com.skymobi.adapter.holder.BaseHolder;

public class AppDownloadHolder extends BaseHolder{
	public ImageView iconView;
	public TextView nameView;
	public TextRectProgress progressView;
}
