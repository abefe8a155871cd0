/*
 * Connects RegisterFragment's @Bind fields to the views of its inflated layout, and clears them
 * again. bind runs after inflation with the root view as source. Each pair looks up a required id
 * and casts the view to the field's type, failing with the quoted field name when the id is absent
 * or the type differs.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class RegisterFragment$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.fragment.RegisterFragment> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
    view = finder.findRequiredView(source, R.id.protocol, "field 'protocol'");
    target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");
  }

  /**
   * Nulls each reference on onDestroyView so no view outlives its hierarchy through the fragment.
   * A new field needs a line here as well as a pair in bind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.phoneNum = null;
    target.registerBtn = null;
    target.protocol = null;
  }
}
