/*
 * Binds listViewXinwen to the view with id listView_xinwen found in source, failing through
 * ButterKnife if that view is missing, and sets the field back to null on unbind.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.xlist.XListView;

public class XwhHomeNewsFragment$$ViewBinder<T extends XwhHomeNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_xinwen, "field 'listViewXinwen'");
    target.listViewXinwen = finder.castView(view, R.id.listView_xinwen, "field 'listViewXinwen'");
  }

  @Override public void unbind(T target) {
    target.listViewXinwen = null;
  }
}
