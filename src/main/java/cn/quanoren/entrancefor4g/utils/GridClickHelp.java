/*
 * Callback reporting a clicked view, two indices and its Service record.
 */
package cn.quanoren.entrancefor4g.utils;

import android.view.View;

import cn.quanoren.entrancefor4g.greendao.Service;

public interface GridClickHelp {
	public void onListIemClick(View view, int postion, int indexY, Service channle);
}
