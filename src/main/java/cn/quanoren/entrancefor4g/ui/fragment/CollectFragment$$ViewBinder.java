/*
 * Binds the collect-list fragment's single ListView field from its inflated view and clears it
 * again on unbind, so the fragment keeps no view reference after its view is torn down.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class CollectFragment$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.fragment.CollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_list, "field 'hotList'");
    target.hotList = finder.castView(view, R.id.hot_list, "field 'hotList'");
  }

  @Override public void unbind(T target) {
    target.hotList = null;
  }
}
