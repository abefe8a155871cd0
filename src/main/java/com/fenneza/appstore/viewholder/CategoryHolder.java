/*
 * Holds references to a category item's views: icon and texts, top and bottom layouts, a progress
 * widget with status text, a screenshot grid and a preview image. It declares no behaviour.
 */
package com.fenneza.appstore.viewholder;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneza.appstore.widget.TextRectProgress;
import com.skymobi.adapter.holder.BaseHolder;

public class CategoryHolder extends BaseHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;
    public TextRectProgress progressView;
    public TextView statusView;
    public GridView screenshotGrid;
    public ImageView previewView;
}
