/*
 * Puts views from the activity's layout into its ButterKnife-bound fields, and clears those fields
 * again. bind looks up each id under source through the finder and casts the view to the field's
 * type. If an id is missing, findRequiredView fails with the quoted field description. unbind sets
 * the same eight fields back to null.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class LifeCircleResultActivity$$ViewBinder<T extends LifeCircleResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call is paired with a castView on the same id. A view of the wrong
    // widget type therefore fails at the cast, and the error names the same field.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.liner_back, "field 'back1'");
    target.back1 = finder.castView(view, R.id.liner_back, "field 'back1'");
    view = finder.findRequiredView(source, R.id.home_edittext, "field 'homeEdittext'");
    target.homeEdittext = finder.castView(view, R.id.home_edittext, "field 'homeEdittext'");
    view = finder.findRequiredView(source, R.id.home_tv_driect, "field 'homeTvDriect'");
    target.homeTvDriect = finder.castView(view, R.id.home_tv_driect, "field 'homeTvDriect'");
    view = finder.findRequiredView(source, R.id.home_frame, "field 'homeFrame'");
    target.homeFrame = finder.castView(view, R.id.home_frame, "field 'homeFrame'");
    view = finder.findRequiredView(source, R.id.list2, "field 'list2'");
    target.list2 = finder.castView(view, R.id.list2, "field 'list2'");
    view = finder.findRequiredView(source, R.id.home_mac_icon, "field 'homeMacIcon'");
    target.homeMacIcon = finder.castView(view, R.id.home_mac_icon, "field 'homeMacIcon'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. After this, every listed
   * field stays null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.back1 = null;
    target.homeEdittext = null;
    target.homeTvDriect = null;
    target.homeFrame = null;
    target.list2 = null;
    target.homeMacIcon = null;
    target.loadingImg = null;
  }
}
