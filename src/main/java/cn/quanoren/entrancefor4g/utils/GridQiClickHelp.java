/*
 * Callback reporting a clicked view, two indices and its ZTCompanyBean.
 */
package cn.quanoren.entrancefor4g.utils;

import android.view.View;

import cn.quanoren.entrancefor4g.bean.ZTCompanyBean;

public interface GridQiClickHelp {
    public void onListIemClick(View view, int postion, int indexY, ZTCompanyBean channle);
}
