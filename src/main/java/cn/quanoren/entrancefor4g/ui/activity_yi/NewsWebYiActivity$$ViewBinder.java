/*
 * Fills the view fields of a NewsWebYiActivity from its inflated layout and later clears them.
 * bind looks up each required view by resource id through the ButterKnife Finder and casts it into
 * the matching field of the target. unbind sets those same fields to null so the target stops
 * holding the views. bind must run before any code reads these fields, and the field list in both
 * methods has to match the @Bind fields declared on the activity.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsWebYiActivity$$ViewBinder<T extends NewsWebYiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView result is held only
    // until the following cast stores it in the target.
    View view;
    // The description string names the field, and the Finder uses it in its error when the id is
    // absent. A layout missing any of these ids therefore fails here, not later through a null
    // field.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.back2, "field 'back2'");
    target.back2 = (ImageView) finder.castView(view, R.id.back2, "field 'back2'");
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = (ImageView) finder.castView(view, R.id.over, "field 'over'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = (LinearLayout) finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    // viewDivers is declared as a plain View, so no castView step is needed and a view of any type
    // under this id is accepted.
    view = (View) finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    target.viewDivers = view;
    view = (View) finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
    target.tvWritecomment = (TextView) finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
    view = (View) finder.findRequiredView(source, R.id.news_share_earnmoney, "field 'newsShare_earn'");
    target.newsShare_earn = (TextView) finder.castView(view, R.id.news_share_earnmoney, "field 'newsShare_earn'");
    view = (View) finder.findRequiredView(source, R.id.news_share_normal, "field 'newsShare_normal'");
    target.newsShare_normal = (TextView) finder.castView(view, R.id.news_share_normal, "field 'newsShare_normal'");
    view = (View) finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'");
    target.newsCollect = (TextView) finder.castView(view, R.id.news_collect, "field 'newsCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
    target.tvPinglun = (TextView) finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
    // The id linearlayout1 is stored in the field mainContent2 and cast to RelativeLayout. The
    // layout must declare that id on a RelativeLayout or the cast fails here.
    view = (View) finder.findRequiredView(source, R.id.linearlayout1, "field 'mainContent2'");
    target.mainContent2 = (RelativeLayout) finder.castView(view, R.id.linearlayout1, "field 'mainContent2'");
    view = (View) finder.findRequiredView(source, R.id.loading_img, "field 'imgAnim'");
    target.imgAnim = (ImageView) finder.castView(view, R.id.loading_img, "field 'imgAnim'");
    view = (View) finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'");
    target.loadTv = (TextView) finder.castView(view, R.id.load_tv, "field 'loadTv'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'load_layout'");
    target.load_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'load_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the target no longer references the
    // views. Any field read after this point is null.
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
