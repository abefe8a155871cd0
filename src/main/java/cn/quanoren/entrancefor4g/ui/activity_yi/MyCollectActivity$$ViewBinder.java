/*
 * ButterKnife view binder for MyCollectActivity. bind fills the activity's ten annotated view
 * fields: it looks each id up in the source view tree and casts the view to the field's type.
 * unbind clears the same fields. ButterKnife.bind(this) in the activity's onCreate is what reaches
 * bind, so the fields hold views only after that call returns.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyCollectActivity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.activity_yi.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = (ImageView) finder.castView(view, R.id.over, "field 'over'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = (LinearLayout) finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = (View) finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    target.loadMoreSmallImageListView = (ListView) finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    view = (View) finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = (View) finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = (ImageView) finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = (View) finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'");
    target.loadTv = (TextView) finder.castView(view, R.id.load_tv, "field 'loadTv'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'load_layout'");
    target.load_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'load_layout'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.loadMoreSmallImageListView = null;
    target.loadMoreListViewContainer = null;
    target.mPtrFrameLayout = null;
    target.loadingImg = null;
    target.loadTv = null;
    target.load_layout = null;
  }
}
