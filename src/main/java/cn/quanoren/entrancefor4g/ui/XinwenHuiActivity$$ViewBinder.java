/*
 * Connects the activity's bound view fields to views looked up by id, and clears them again. bind
 * finds each id in the given source through the Finder, which requires the view to be present,
 * then casts it to the field's declared type and stores it on the target. unbind sets the same ten
 * fields back to null, so the two methods must always name the same fields.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.xlist.XListView;

public class XinwenHuiActivity$$ViewBinder<T extends XinwenHuiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fetches the view for one id and casts it to the field's type. The quoted
   * field name lets a missing view or a wrong view type be reported against that field. No
   * assignment depends on another, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.<ImageView>castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.<ImageView>castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.<LinearLayout>castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.img_sound, "field 'img_sound'");
    target.img_sound = finder.<ImageView>castView(view, R.id.img_sound, "field 'img_sound'");
    view = finder.findRequiredView(source, R.id.my_listView, "field 'myListView'");
    target.myListView = finder.<XListView>castView(view, R.id.my_listView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.xinwen_hor, "field 'xinwen_hor'");
    target.xinwen_hor = finder.<HorizontalScrollView>castView(view, R.id.xinwen_hor, "field 'xinwen_hor'");
    view = finder.findRequiredView(source, R.id.xinwen_lin, "field 'xinwen_lin'");
    target.xinwen_lin = finder.<LinearLayout>castView(view, R.id.xinwen_lin, "field 'xinwen_lin'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.<ImageView>castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.relative_content, "field 'relativeContent'");
    target.relativeContent = finder.<RelativeLayout>castView(view, R.id.relative_content, "field 'relativeContent'");
  }

  /**
   * Releases every reference that bind set, so the target holds no views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.img_sound = null;
    target.myListView = null;
    target.xinwen_hor = null;
    target.xinwen_lin = null;
    target.loadingImg = null;
    target.relativeContent = null;
  }
}
