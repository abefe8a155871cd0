/*
 * Copies the activity's layout views into its fields and clears them again, as a Butter Knife view
 * binder. bind runs once the content view exists: for each id it looks the view up in source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null. The fields are assigned directly, so each one in the activity must be visible to
 * this class, which lives in the same package.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

/**
 * The type bound lets one binder serve the activity and any subclass of it, because it touches
 * only fields declared on the activity.
 */
public class ZhengWuActivity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.ZhengWuActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and the order of lookups follows the order of the
    // fields in the activity. The order has no effect on the result, but a missing id stops
    // binding at the first failure.
    View view;
    // The required lookup fails when the id is absent from source. The quoted text names the
    // field, so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView turns the found View into the field's declared type (here an ImageView), using the
    // id and name again for its error message.
    target.back = finder.castView(view, R.id.back, "field 'back'");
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
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    // No cast is done because the field is declared as a plain View.
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.home_tv_search, "field 'homeTvSearch'");
    target.homeTvSearch = finder.castView(view, R.id.home_tv_search, "field 'homeTvSearch'");
    view = finder.findRequiredView(source, R.id.home_frame, "field 'homeFrame'");
    target.homeFrame = finder.castView(view, R.id.home_frame, "field 'homeFrame'");
    view = finder.findRequiredView(source, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    target.linearlayoutEdit = finder.castView(view, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
    target.mRadioGroupContent = finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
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
    view = finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    target.loadMoreSmallImageListView = finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'");
    target.loadMoreListViewPtrFrame = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'");
    view = finder.findRequiredView(source, R.id.toast_conten, "field 'toastConten'");
    target.toastConten = finder.castView(view, R.id.toast_conten, "field 'toastConten'");
  }

  /**
   * Drops every reference set in bind so the activity no longer holds the views. No finder is used
   * here, so unbind is safe to call even if some lookups in bind failed part way.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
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
  }
}
