/*
 * Copies each view that the activity's layout holds into the matching field of the activity, and
 * clears those fields again. bind looks up every id with findRequiredView and, for typed fields,
 * converts the result with castView; the quoted field name in each call is the text the finder
 * puts in its error if the id is absent or the view has the wrong type. unbind sets exactly the
 * same fields to null. The activity calls ButterKnife.bind after setContentView, so the layout's
 * views exist when these lookups run.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.ListViewPager;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;
import cn.quanoren.entrancefor4g.view.weiget.ColumnHorizontalScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type bound lets one binder serve the activity and any subclass of it, writing straight into
 * its package-visible fields.
 */
public class QiYeActivity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.QiYeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each step first finds the view, then assigns it, so a
    // failed lookup stops binding before any later field is set.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.home_edittext, "field 'homeEdittext'");
    target.homeEdittext = finder.castView(view, R.id.home_edittext, "field 'homeEdittext'");
    view = finder.findRequiredView(source, R.id.home_mac_icon, "field 'homeMacIcon'");
    target.homeMacIcon = finder.castView(view, R.id.home_mac_icon, "field 'homeMacIcon'");
    // viewDivers is declared as a plain View, so the found view is stored without a castView step.
    // categoryLine below is handled the same way.
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.home_tv_search, "field 'homeTvSearch'");
    target.homeTvSearch = finder.castView(view, R.id.home_tv_search, "field 'homeTvSearch'");
    view = finder.findRequiredView(source, R.id.home_frame, "field 'homeFrame'");
    target.homeFrame = finder.castView(view, R.id.home_frame, "field 'homeFrame'");
    view = finder.findRequiredView(source, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    target.linearlayoutEdit = finder.castView(view, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
    target.mRadioGroupContent = finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
    // The cast target is the custom ColumnHorizontalScrollView. The view with this id must be of
    // that class, or castView fails here.
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.shade_left, "field 'shadeLeft'");
    target.shadeLeft = finder.castView(view, R.id.shade_left, "field 'shadeLeft'");
    view = finder.findRequiredView(source, R.id.shade_right, "field 'shadeRight'");
    target.shadeRight = finder.castView(view, R.id.shade_right, "field 'shadeRight'");
    view = finder.findRequiredView(source, R.id.rl_column, "field 'rlColumn'");
    target.rlColumn = finder.castView(view, R.id.rl_column, "field 'rlColumn'");
    view = finder.findRequiredView(source, R.id.button_more_columns, "field 'buttonMoreColumns'");
    target.buttonMoreColumns = finder.castView(view, R.id.button_more_columns, "field 'buttonMoreColumns'");
    view = finder.findRequiredView(source, R.id.ll_more_columns, "field 'llMoreColumns'");
    target.llMoreColumns = finder.castView(view, R.id.ll_more_columns, "field 'llMoreColumns'");
    view = finder.findRequiredView(source, R.id.linear_cate, "field 'linearCate'");
    target.linearCate = finder.castView(view, R.id.linear_cate, "field 'linearCate'");
    view = finder.findRequiredView(source, R.id.category_line, "field 'categoryLine'");
    target.categoryLine = view;
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    // The list field has the custom ListViewPager type, and the activity later adds its header and
    // adapter to it.
    view = finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    target.loadMoreSmallImageListView = finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    // The pull-to-refresh frame is bound here. The activity configures it in initView, which runs
    // only after bind has finished.
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'");
    target.loadMoreListViewPtrFrame = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'");
    view = finder.findRequiredView(source, R.id.toast_conten, "field 'toastConten'");
    target.toastConten = finder.castView(view, R.id.toast_conten, "field 'toastConten'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.homeEdittext = null;
    target.homeMacIcon = null;
    target.viewDivers = null;
    target.homeTvSearch = null;
    target.homeFrame = null;
    target.linearlayoutEdit = null;
    target.mRadioGroupContent = null;
    target.mColumnHorizontalScrollView = null;
    target.shadeLeft = null;
    target.shadeRight = null;
    target.rlColumn = null;
    target.buttonMoreColumns = null;
    target.llMoreColumns = null;
    target.linearCate = null;
    target.categoryLine = null;
    target.loadingImg = null;
    target.loadMoreSmallImageListView = null;
    target.loadMoreListViewContainer = null;
    target.loadMoreListViewPtrFrame = null;
    target.toastConten = null;
    target.back = null;
  }
}
