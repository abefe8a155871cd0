package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

/**
 * Binds the same two ids for the TYPE_2 row layout into LifeCircleAdapter2.ViewHolder2. Both
 * layouts use the same ids, but each holder class needs its own binder.
 */
public class LifeCircleAdapter2$ViewHolder2$$ViewBinder<T extends cn.quanoren.entrancefor4g.adapter.LifeCircleAdapter2.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cate, "field 'imgCate'");
    target.imgCate = finder.castView(view, R.id.img_cate, "field 'imgCate'");
    // unbind nulls the two fields set here, so the holder no longer references the row's views.
    view = finder.findRequiredView(source, R.id.tagview, "field 'mTagListView'");
    target.mTagListView = finder.castView(view, R.id.tagview, "field 'mTagListView'");
  }

  @Override public void unbind(T target) {
    target.imgCate = null;
    target.mTagListView = null;
  }
}
