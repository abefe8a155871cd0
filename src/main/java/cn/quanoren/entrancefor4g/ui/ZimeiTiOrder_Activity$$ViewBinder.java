/*
 * Binds the seven views that ZimeiTiOrder_Activity uses from the shared activity_zimei_ti layout
 * into its fields, and clears them again. bind finds and casts each view by id. unbind nulls every
 * field it set.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ZimeiTiOrder_Activity$$ViewBinder<T extends ZimeiTiOrder_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView and cast with castView to the field's type. The quoted
   * field name goes into the error message ButterKnife gives when the view is absent or of another
   * type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
  }

  /**
   * Sets back to null each of the seven fields assigned in bind, so the activity keeps no
   * reference to its views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.pullRefreshList = null;
    target.loadingImg = null;
    target.tvReload = null;
  }
}
