/*
 * Holds a list footer's loading spinner and hint text, which inflateView builds from the footer
 * layout.
 */
package com.fenneza.appstore.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenneza.appstore.res.R;
import com.skymobi.adapter.holder.BaseHolder;

/**
 * 通用listview缩尾ViewHolder
 * 
 */
public class FootViewHolder extends BaseHolder {
    public ProgressBar loadProgress;
    public TextView hintView;
    public View footView;
    
    @Override
    public View inflateView(LayoutInflater inflater) {
        footView = inflater.inflate(R.layout.fenneza_sdk_footview, null);
        footView.setId(R.layout.fenneza_sdk_footview);
        loadProgress = (ProgressBar) footView.findViewById(R.id.load_progress);
        hintView = (TextView) footView.findViewById(R.id.hint);
        return footView;
    }

}
