/*
 * Looks up each view of the activity's layout by resource id and stores it in the matching field
 * of the target activity, then clears those same fields on unbind. bind must run after the content
 * view is set, because every lookup is required. unbind is the exact inverse and touches the same
 * fourteen fields.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class XinwenHuiWebTextActivity$$ViewBinder<T extends XinwenHuiWebTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description instead of returning null when the
    // id is absent. castView then converts the found view to the field's declared type, and every
    // field below repeats this two-step pattern.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.back2, "field 'back2'");
    target.back2 = finder.castView(view, R.id.back2, "field 'back2'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    // viewDivers is declared as a plain View, so it is assigned directly with no cast.
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
    target.tvWritecomment = finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
    target.tvPinglun = finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
    view = finder.findRequiredView(source, R.id.realative_tt, "field 'realativeTt'");
    target.realativeTt = finder.castView(view, R.id.realative_tt, "field 'realativeTt'");
    view = finder.findRequiredView(source, R.id.news_share_normal, "field 'newsShareNormal'");
    target.newsShareNormal = finder.castView(view, R.id.news_share_normal, "field 'newsShareNormal'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'");
    target.newsCollect = finder.castView(view, R.id.news_collect, "field 'newsCollect'");
    // The id linearlayout1 is bound to the field mainContent2, the root the comment popup is shown
    // over, so the id and field names differ.
    view = finder.findRequiredView(source, R.id.linearlayout1, "field 'mainContent2'");
    target.mainContent2 = finder.castView(view, R.id.linearlayout1, "field 'mainContent2'");
  }

  /**
   * Nulls every bound reference so the activity no longer holds its views once the binding is
   * released.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.back2 = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.webView = null;
    target.viewDivers = null;
    target.tvWritecomment = null;
    target.tvPinglun = null;
    target.realativeTt = null;
    target.newsShareNormal = null;
    target.framelayout = null;
    target.newsCollect = null;
    target.mainContent2 = null;
  }
}
