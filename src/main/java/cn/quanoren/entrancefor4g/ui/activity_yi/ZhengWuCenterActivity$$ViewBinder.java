/*
 * Links the views of the government account page's layout to the matching fields of
 * ZhengWuCenterActivity. bind runs when the activity calls ButterKnife.bind(this). It looks up
 * each id in source and casts the view to the field's declared type. unbind clears the same eight
 * fields. Each id, field name and type here must match a @Bind field in the activity, or the cast
 * or lookup fails at bind time.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZhengWuCenterActivity$$ViewBinder<T extends ZhengWuCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout without one of them fails here rather
   * than later. The quoted field text is only used to label that failure. Order does not matter,
   * since each pair writes one independent field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = (ImageView) finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = (LinearLayout) finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    target.loadMoreSmallImageListView = (ListView) finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'");
    target.loadMoreListViewPtrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (LinearLayout) finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer holds these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.loadMoreSmallImageListView = null;
    target.loadMoreListViewContainer = null;
    target.loadMoreListViewPtrFrame = null;
    target.mainContent = null;
  }
}
