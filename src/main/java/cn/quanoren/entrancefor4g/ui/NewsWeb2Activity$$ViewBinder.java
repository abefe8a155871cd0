/*
 * Connects the views of the NewsWeb2Activity layout to the activity's fields and clears them
 * again, as a ButterKnife ViewBinder. bind looks up each id in the source through the Finder and
 * stores the result in the matching field on the target. unbind sets the same fields back to null.
 * The fields handled in the two methods match the @Bind fields declared on the activity, so a new
 * binding there needs a line in both methods.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsWeb2Activity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.NewsWeb2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails when the view is missing. castView
   * then converts the view to the field's declared type, and the quoted text names the field for
   * that failure message. ButterKnife.bind(this) in the activity's onCreate is what reaches this
   * method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // viewDivers is declared as a plain View, so the found view is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
    target.tvWritecomment = finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
    view = finder.findRequiredView(source, R.id.news_share_earnmoney, "field 'newsShare_earn'");
    target.newsShare_earn = finder.castView(view, R.id.news_share_earnmoney, "field 'newsShare_earn'");
    view = finder.findRequiredView(source, R.id.news_share_normal, "field 'newsShare_normal'");
    target.newsShare_normal = finder.castView(view, R.id.news_share_normal, "field 'newsShare_normal'");
    view = finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'");
    target.newsCollect = finder.castView(view, R.id.news_collect, "field 'newsCollect'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
    target.tvPinglun = finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
    view = finder.findRequiredView(source, R.id.linearlayout1, "field 'mainContent2'");
    target.mainContent2 = finder.castView(view, R.id.linearlayout1, "field 'mainContent2'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'imgAnim'");
    target.imgAnim = finder.castView(view, R.id.loading_img, "field 'imgAnim'");
    view = finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'");
    target.loadTv = finder.castView(view, R.id.load_tv, "field 'loadTv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'load_layout'");
    target.load_layout = finder.castView(view, R.id.loading_layout, "field 'load_layout'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; after this call any code
   * reading these fields sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.back2 = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.viewDivers = null;
    target.tvWritecomment = null;
    target.newsShare_earn = null;
    target.newsShare_normal = null;
    target.newsCollect = null;
    target.tvPinglun = null;
    target.mainContent2 = null;
    target.imgAnim = null;
    target.loadTv = null;
    target.load_layout = null;
  }
}
