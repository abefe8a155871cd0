/*
 * Connects the title bar views of a WebActivity layout to the activity's fields and lets them go
 * again. bind looks up five IDs in the source through the Finder, casts each view to its field's
 * type and stores it. unbind sets the same five fields to null.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

// Generated code from Butter Knife. Do not modify!
public class WebActivity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.WebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an ID is missing from the source, so this must run after the
   * content view is set. The string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.back2 = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
  }
}
