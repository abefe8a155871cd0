/*
 * Callback passing a clicked view, its item view and two indices.
 */
package cn.quanoren.entrancefor4g.utils;

import android.view.View;

public interface ListItemClickHelp {
	public void onListIemClick(View view, View item, int postion, int indexY);
}
