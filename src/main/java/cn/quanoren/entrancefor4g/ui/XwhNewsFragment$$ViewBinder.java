/*
 * Looks up the fragment's list view and loading image in the inflated layout by resource id and
 * casts each one to its field type. A missing view makes findRequiredView fail, and unbind sets
 * both fields back to null.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.xlist.XListView;

public class XwhNewsFragment$$ViewBinder<T extends XwhNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_listView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.my_listView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
  }

  @Override public void unbind(T target) {
    target.myListView = null;
    target.loadingImg = null;
  }
}
