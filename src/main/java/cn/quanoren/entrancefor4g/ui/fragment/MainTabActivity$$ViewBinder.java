/*
 * Looks up the tab container, the four tab radio buttons and the radio group in the given source
 * and stores them in the matching fields of a MainTabActivity. findRequiredView fails when an id
 * is absent, and the quoted field name is used in that failure message.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class MainTabActivity$$ViewBinder<T extends MainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.tab_rb_a, "field 'tabRbA'");
    target.tabRbA = finder.castView(view, R.id.tab_rb_a, "field 'tabRbA'");
    view = finder.findRequiredView(source, R.id.tab_rb_b, "field 'tabRbB'");
    target.tabRbB = finder.castView(view, R.id.tab_rb_b, "field 'tabRbB'");
    view = finder.findRequiredView(source, R.id.tab_rb_c, "field 'tabRbC'");
    target.tabRbC = finder.castView(view, R.id.tab_rb_c, "field 'tabRbC'");
    view = finder.findRequiredView(source, R.id.tab_rb_d, "field 'tabRbD'");
    target.tabRbD = finder.castView(view, R.id.tab_rb_d, "field 'tabRbD'");
    view = finder.findRequiredView(source, R.id.tabs_rg, "field 'tabsRg'");
    target.tabsRg = finder.castView(view, R.id.tabs_rg, "field 'tabsRg'");
  }

  /**
   * Clears every field that bind sets, so the activity stops holding these views. Any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tabContent = null;
    target.tabRbA = null;
    target.tabRbB = null;
    target.tabRbC = null;
    target.tabRbD = null;
    target.tabsRg = null;
  }
}
