/*
 * Wires the views of ZMT_Vcenter2Activity to its fields and releases them again. bind looks up ten
 * layout ids in the given source and stores each cast view in the matching package-visible field
 * of the target. unbind clears the same ten fields. bind must run before the activity touches any
 * of these fields, which its onCreate arranges through ButterKnife.bind.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class ZMT_Vcenter2Activity$$ViewBinder<T extends ZMT_Vcenter2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched with findRequiredView, so a layout lacking any of them fails here rather
   * than leaving a null field, and the description string names the field in that error. castView
   * then casts to the field's declared type, for example R.id.pull_refresh_list to ListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.tv_articlenum, "field 'tvArticlenum'");
    target.tvArticlenum = finder.castView(view, R.id.tv_articlenum, "field 'tvArticlenum'");
    view = finder.findRequiredView(source, R.id.zmt_order, "field 'zmtOrder'");
    target.zmtOrder = finder.castView(view, R.id.zmt_order, "field 'zmtOrder'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  /**
   * Nulls exactly the fields bind set, so the target keeps no references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.tvArticlenum = null;
    target.zmtOrder = null;
    target.tvOrderNum = null;
    target.layout = null;
    target.frameLayout = null;
    target.pullRefreshList = null;
  }
}
