/*
 * Looks up each view the activity needs in the inflated layout and stores it in the matching
 * field, then clears those fields on unbind. Every lookup goes through findRequiredView, so a
 * missing id makes bind fail instead of leaving a null field. The description string is the text
 * that appears in that error. castView converts the found view to the field's declared type.
 * unbind nulls the same fields so the activity no longer holds the views.
 */
package cn.quanoren.entrancefor4g.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.ColumnHorizontalScrollView;

public class Xwh_List_2Activity$$ViewBinder<T extends Xwh_List_2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines is a lookup followed by an assignment for one field. The order does not
   * matter to the result, but every field listed here needs a matching line in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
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
    view = finder.findRequiredView(source, R.id.ll_more_columns, "field 'llMoreColumns'");
    target.llMoreColumns = finder.castView(view, R.id.ll_more_columns, "field 'llMoreColumns'");
    // categoryLine is declared as a plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.category_line, "field 'categoryLine'");
    target.categoryLine = view;
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toast_conten, "field 'toastConten'");
    target.toastConten = finder.castView(view, R.id.toast_conten, "field 'toastConten'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    // The description uses the field name exactly as it is declared, so an error message points at
    // the field.
    view = finder.findRequiredView(source, R.id.img_sound, "field 'img_sound'");
    target.img_sound = finder.castView(view, R.id.img_sound, "field 'img_sound'");
  }

  /**
   * This mirrors bind field for field. A field bound above but left out here would keep its view
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.mRadioGroupContent = null;
    target.mColumnHorizontalScrollView = null;
    target.shadeLeft = null;
    target.shadeRight = null;
    target.rlColumn = null;
    target.llMoreColumns = null;
    target.categoryLine = null;
    target.mViewPager = null;
    target.toastConten = null;
    target.loadingImg = null;
    target.img_sound = null;
  }
}
