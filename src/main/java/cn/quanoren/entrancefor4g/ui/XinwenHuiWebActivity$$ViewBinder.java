/*
 * Connects the activity's view fields to the views in its inflated layout, then clears them again.
 * bind runs once per activity instance after the content view is set, and fills eleven fields.
 * Each field is looked up by resource ID and cast to its declared type. unbind sets each of those
 * fields back to null. The fields are package-private in the activity, so this same-package class
 * can assign them directly.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class XinwenHuiWebActivity$$ViewBinder<T extends XinwenHuiWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    // viewDivers is declared as a plain View, so it is assigned without castView.
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
    target.tvWritecomment = finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
    view = finder.findRequiredView(source, R.id.news_share, "field 'newsShare'");
    target.newsShare = finder.castView(view, R.id.news_share, "field 'newsShare'");
    view = finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'");
    target.newsCollect = finder.castView(view, R.id.news_collect, "field 'newsCollect'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
    target.tvPinglun = finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
    view = finder.findRequiredView(source, R.id.linearlayout1, "field 'mainContent2'");
    target.mainContent2 = finder.castView(view, R.id.linearlayout1, "field 'mainContent2'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.back2 = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.viewDivers = null;
    target.tvWritecomment = null;
    target.newsShare = null;
    target.newsCollect = null;
    target.tvPinglun = null;
    target.mainContent2 = null;
  }
}
