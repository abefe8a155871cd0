/*
 * Binds five title-bar views of WebActivity2 to its fields and clears them again. bind looks up
 * each id in source and casts the view to the field's type, and unbind nulls the same five fields.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class WebActivity2$$ViewBinder<T extends WebActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout missing any of these ids fails here at bind time instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.back2, "field 'back2'");
    target.back2 = finder.castView(view, R.id.back2, "field 'back2'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
  }

  /**
   * Drops every view reference so the target keeps none after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.back2 = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
  }
}
