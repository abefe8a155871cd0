/*
 * Fills the view fields of a MyEarnHistoryActivity from its layout and clears them again. bind
 * looks up each view by id and casts it to the type of the field it is assigned to, and unbind
 * nulls those same sixteen fields. Every field set in bind must also be cleared in unbind, so any
 * change to one list needs the same change in the other.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

// Generated code from Butter Knife. Do not modify!
public class MyEarnHistoryActivity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.activity_yi.MyEarnHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout that lacks one of these ids makes
   * binding fail instead of leaving a null field. The quoted text names the field, which
   * identifies the missing or mistyped view when that happens.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is cast straight away into its field.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    target.loadMoreSmallImageListView = finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
    view = finder.findRequiredView(source, R.id.shaixun_layout, "field 'shaixunLayout'");
    target.shaixunLayout = finder.castView(view, R.id.shaixun_layout, "field 'shaixunLayout'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'");
    target.loadTv = finder.castView(view, R.id.load_tv, "field 'loadTv'");
    // The field is named load_layout, but the id it is bound from is loading_layout.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'load_layout'");
    target.load_layout = finder.castView(view, R.id.loading_layout, "field 'load_layout'");
  }

  /**
   * Dropping the references lets the activity's view tree be collected while the activity object
   * may still be reachable, for example from a pending callback. After this call, any code that
   * touches these fields gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.loadMoreSmallImageListView = null;
    target.loadMoreListViewContainer = null;
    target.mPtrFrameLayout = null;
    target.tvAll = null;
    target.tvMonth = null;
    target.tvWeek = null;
    target.tvToday = null;
    target.shaixunLayout = null;
    target.loadingImg = null;
    target.mainContent = null;
    target.loadTv = null;
    target.load_layout = null;
  }
}
