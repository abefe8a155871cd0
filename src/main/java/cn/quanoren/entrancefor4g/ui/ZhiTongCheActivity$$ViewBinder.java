/*
 * Fills the sixteen view fields of a ZhiTongCheActivity from its layout, and clears them again.
 * bind looks up each view by its resource id in the given source and casts it to the field's
 * declared type. unbind sets the same sixteen fields to null. bind has to run before the activity
 * touches any of these fields, and after unbind they must not be read until bind runs again.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.MyGridView;
import cn.quanoren.entrancefor4g.view.MyListView;
import cn.quanoren.entrancefor4g.view.MyScollView;

/**
 * The type parameter is bounded to ZhiTongCheActivity so the generic casts can write straight into
 * its package-visible fields. The quoted string in each call names the field only for error
 * messages.
 */
public class ZhiTongCheActivity$$ViewBinder<T extends ZhiTongCheActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does one lookup and one cast into the shared view local. The order of the
   * pairs only decides which missing or mistyped view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description when the id is not
    // found in source, so every one of these ids must be present in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView takes its return type from the field being assigned, here ImageView. A view of
    // another type fails at this call with the same description rather than later when the field
    // is used.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.go_bt, "field 'goBt'");
    target.goBt = finder.castView(view, R.id.go_bt, "field 'goBt'");
    view = finder.findRequiredView(source, R.id.tv_qiye, "field 'tvQiye'");
    target.tvQiye = finder.castView(view, R.id.tv_qiye, "field 'tvQiye'");
    view = finder.findRequiredView(source, R.id.tv_changedata, "field 'tvChangedata'");
    target.tvChangedata = finder.castView(view, R.id.tv_changedata, "field 'tvChangedata'");
    view = finder.findRequiredView(source, R.id.tv_qiyeintro, "field 'tvQiyeintro'");
    target.tvQiyeintro = finder.castView(view, R.id.tv_qiyeintro, "field 'tvQiyeintro'");
    view = finder.findRequiredView(source, R.id.newadd_gv, "field 'newaddGv'");
    target.newaddGv = finder.castView(view, R.id.newadd_gv, "field 'newaddGv'");
    view = finder.findRequiredView(source, R.id.tv_zt_news, "field 'tvZtNews'");
    target.tvZtNews = finder.castView(view, R.id.tv_zt_news, "field 'tvZtNews'");
    view = finder.findRequiredView(source, R.id.ztcnews_list, "field 'ztcnewsList'");
    target.ztcnewsList = finder.castView(view, R.id.ztcnews_list, "field 'ztcnewsList'");
    view = finder.findRequiredView(source, R.id.tv_zt_product, "field 'tvZtProduct'");
    target.tvZtProduct = finder.castView(view, R.id.tv_zt_product, "field 'tvZtProduct'");
    view = finder.findRequiredView(source, R.id.grid_ztc_product, "field 'gridZtcProduct'");
    target.gridZtcProduct = finder.castView(view, R.id.grid_ztc_product, "field 'gridZtcProduct'");
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'");
    target.scrollView1 = finder.castView(view, R.id.scrollView1, "field 'scrollView1'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
  }

  /**
   * Only the activity's references are dropped. The views themselves and any listeners set on them
   * are left as they are.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.searchEt = null;
    target.goBt = null;
    target.tvQiye = null;
    target.tvChangedata = null;
    target.tvQiyeintro = null;
    target.newaddGv = null;
    target.tvZtNews = null;
    target.ztcnewsList = null;
    target.tvZtProduct = null;
    target.gridZtcProduct = null;
    target.scrollView1 = null;
    target.loadingImg = null;
  }
}
