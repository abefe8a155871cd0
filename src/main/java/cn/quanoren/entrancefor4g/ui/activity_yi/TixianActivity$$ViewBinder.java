/*
 * Connects the withdrawal screen's views to the target activity's fields. Clicks on four of them
 * go to the activity's single onClick method, which tells them apart by view id. Every lookup is
 * required, so bind fails with the quoted description if an id is missing or a view has another
 * type. unbind releases the view fields.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.quanoren.entrancefor4g.R;

public class TixianActivity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.activity_yi.TixianActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Only back, over, tvSearchHistory and tvPostTixian get a click listener; the other views are
   * just stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches target.onClick once. The clicked view is
        // passed on so onClick can switch on its id.
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.over, "field 'over' and method 'onClick'");
    target.over = (TextView) finder.castView(view, R.id.over, "field 'over'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = (LinearLayout) finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = (View) finder.findRequiredView(source, R.id.tv_txt, "field 'tvTxt'");
    target.tvTxt = (TextView) finder.castView(view, R.id.tv_txt, "field 'tvTxt'");
    view = (View) finder.findRequiredView(source, R.id.tv_money_count, "field 'tvMoneyCount'");
    target.tvMoneyCount = (TextView) finder.castView(view, R.id.tv_money_count, "field 'tvMoneyCount'");
    view = (View) finder.findRequiredView(source, R.id.home_edittext, "field 'homeEdittext'");
    target.homeEdittext = (EditText) finder.castView(view, R.id.home_edittext, "field 'homeEdittext'");
    view = (View) finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = (LinearLayout) finder.castView(view, R.id.input_layout, "field 'inputLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory' and method 'onClick'");
    target.tvSearchHistory = (TextView) finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // A click on tvPostTixian makes the target validate the amount and start the network
    // withdrawal check.
    view = (View) finder.findRequiredView(source, R.id.tv_post_tixian, "field 'tvPostTixian' and method 'onClick'");
    target.tvPostTixian = (TextView) finder.castView(view, R.id.tv_post_tixian, "field 'tvPostTixian'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = (ImageView) finder.castView(view, R.id.user_image, "field 'userImage'");
    view = (View) finder.findRequiredView(source, R.id.user_name_to_show, "field 'userNameToShow'");
    target.userNameToShow = (TextView) finder.castView(view, R.id.user_name_to_show, "field 'userNameToShow'");
  }

  /**
   * Nulls every field assigned in bind so the target no longer refers to its views. A field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.tvTxt = null;
    target.tvMoneyCount = null;
    target.homeEdittext = null;
    target.inputLayout = null;
    target.tvSearchHistory = null;
    target.tvPostTixian = null;
    target.userImage = null;
    target.userNameToShow = null;
  }
}
