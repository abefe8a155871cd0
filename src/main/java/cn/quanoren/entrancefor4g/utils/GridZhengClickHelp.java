/*
 * Callback reporting a clicked grid view, two indices and its ServiceZhengWu record.
 */
package cn.quanoren.entrancefor4g.utils;

import android.view.View;

import cn.quanoren.entrancefor4g.greendao.ServiceZhengWu;

public interface GridZhengClickHelp {
    public void onListIemClick(View view, int postion, int indexY, ServiceZhengWu channle);
}
