/*
 * Binds the category title, category image and key grid of a life-circle row into
 * LifeCircleAdapter.ViewHolder, and nulls those fields on unbind.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class LifeCircleAdapter$ViewHolder$$ViewBinder<T extends cn.quanoren.entrancefor4g.adapter.LifeCircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cate_title, "field 'tvCateTitle'");
    target.tvCateTitle = finder.castView(view, R.id.tv_cate_title, "field 'tvCateTitle'");
    view = finder.findRequiredView(source, R.id.img_cate, "field 'imgCate'");
    target.imgCate = finder.castView(view, R.id.img_cate, "field 'imgCate'");
    // castView casts this view to MyGridView, the holder field's type, so the view with this id
    // must be that class.
    view = finder.findRequiredView(source, R.id.life_item_grid, "field 'lifeItemGrid'");
    target.lifeItemGrid = finder.castView(view, R.id.life_item_grid, "field 'lifeItemGrid'");
  }

  @Override public void unbind(T target) {
    target.tvCateTitle = null;
    target.imgCate = null;
    target.lifeItemGrid = null;
  }
}
