/*
 * Copies views from an inflated layout into the matching fields of a FragmentHomeYiActivity, and
 * clears them again on unbind. For each id, bind asks the Finder for a required view under source,
 * then casts it to the field's declared type. The quoted field name passed with each call lets a
 * failure message say which field could not be filled. unbind nulls the same twenty-one fields
 * that bind sets, so bind must run before the fields are read and unbind once the views are gone.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.weiget.ColumnHorizontalScrollView;

/**
 * Binder for FragmentHomeYiActivity; the type bound T lets it write straight to the activity's
 * package-visible fields without reflection.
 */
public class FragmentHomeYiActivity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.activity_yi.FragmentHomeYiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. findRequiredView fails if an id is absent, so a layout
   * missing any of these twenty-one ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses the single local view: find by id, then castView to the field's
    // type, passing the same id and description so a wrong view type is reported against its
    // field.
    view = finder.findRequiredView(source, R.id.shade_right, "field 'shadeRight'");
    target.shadeRight = finder.castView(view, R.id.shade_right, "field 'shadeRight'");
    view = finder.findRequiredView(source, R.id.rl_column, "field 'rlColumn'");
    target.rlColumn = finder.castView(view, R.id.rl_column, "field 'rlColumn'");
    view = finder.findRequiredView(source, R.id.button_more_columns, "field 'buttonMoreColumns'");
    target.buttonMoreColumns = finder.castView(view, R.id.button_more_columns, "field 'buttonMoreColumns'");
    view = finder.findRequiredView(source, R.id.ll_more_columns, "field 'llMoreColumns'");
    target.llMoreColumns = finder.castView(view, R.id.ll_more_columns, "field 'llMoreColumns'");
    view = finder.findRequiredView(source, R.id.category_line, "field 'categoryLine'");
    // categoryLine is declared as a plain View, so the found view is assigned without castView;
    // viewDivers is handled the same way.
    target.categoryLine = view;
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toast_conten, "field 'toastConten'");
    target.toastConten = finder.castView(view, R.id.toast_conten, "field 'toastConten'");
    view = finder.findRequiredView(source, R.id.home_edittext, "field 'homeEdittext'");
    target.homeEdittext = finder.castView(view, R.id.home_edittext, "field 'homeEdittext'");
    view = finder.findRequiredView(source, R.id.home_mac_icon, "field 'homeMacIcon'");
    target.homeMacIcon = finder.castView(view, R.id.home_mac_icon, "field 'homeMacIcon'");
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.home_tv_search, "field 'homeTvSearch'");
    target.homeTvSearch = finder.castView(view, R.id.home_tv_search, "field 'homeTvSearch'");
    view = finder.findRequiredView(source, R.id.home_frame, "field 'homeFrame'");
    target.homeFrame = finder.castView(view, R.id.home_frame, "field 'homeFrame'");
    view = finder.findRequiredView(source, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    target.linearlayoutEdit = finder.castView(view, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    view = finder.findRequiredView(source, R.id.linear_cate, "field 'linearCate'");
    target.linearCate = finder.castView(view, R.id.linear_cate, "field 'linearCate'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.shade_left, "field 'shadeLeft'");
    target.shadeLeft = finder.castView(view, R.id.shade_left, "field 'shadeLeft'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
    target.mRadioGroupContent = finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
  }

  /**
   * Releases every view reference taken in bind, leaving the target with no links to the old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.shadeRight = null;
    target.rlColumn = null;
    target.buttonMoreColumns = null;
    target.llMoreColumns = null;
    target.categoryLine = null;
    target.mViewPager = null;
    target.toastConten = null;
    target.homeEdittext = null;
    target.homeMacIcon = null;
    target.viewDivers = null;
    target.homeTvSearch = null;
    target.homeFrame = null;
    target.linearlayoutEdit = null;
    target.linearCate = null;
    target.back = null;
    target.mColumnHorizontalScrollView = null;
    target.shadeLeft = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.mRadioGroupContent = null;
  }
}
