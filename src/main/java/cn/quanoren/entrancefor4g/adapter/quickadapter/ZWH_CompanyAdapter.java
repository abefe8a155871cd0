/*
 * Abstract: a subclass supplies convert to draw a ZWHCompanyBean row; rows start empty and come in
 * through addAll.
 */
package cn.quanoren.entrancefor4g.adapter.quickadapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.bean.ZWHCompanyBean;

/**
 * A list of government accounts, as ZhengWuActivity declares its grid adapter field; the screen fills
 * its account grid with ModuleGridServiceZhengAdapter, so nothing makes one of these.
 */
public abstract class ZWH_CompanyAdapter extends QuickAdapter<ZWHCompanyBean> {

    /**
     * Starts with the adapter's own empty list.
     */
    public ZWH_CompanyAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }
}
