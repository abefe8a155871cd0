/*
 * Single-method callback that passes a parent view, a clicked view, an object and two int indices.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

public interface ListItemClickHelp1 {
    void onListIemClick(View parentView, View clickView, Object position,int groupPos,int childPos);
}
