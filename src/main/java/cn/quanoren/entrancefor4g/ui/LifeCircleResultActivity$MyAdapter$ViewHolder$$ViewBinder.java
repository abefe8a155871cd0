/*
 * Fills the nine view fields of one result-row holder from its inflated row view, and empties them
 * on unbind. The holder's constructor calls ButterKnife.bind(this, view), which reaches this
 * binder with the row view as source. Each id is looked up with findRequiredView, so a row layout
 * that lacks any of them fails while the holder is being created. Each view is then cast to its
 * field's type.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class LifeCircleResultActivity$MyAdapter$ViewHolder$$ViewBinder<T extends LifeCircleResultActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id and its quoted field name must stay matched with the holder's @Bind annotations. The
    // string only labels the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.img_phone, "field 'imgPhone'");
    target.imgPhone = finder.castView(view, R.id.img_phone, "field 'imgPhone'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.give_star_img, "field 'giveStarImg'");
    target.giveStarImg = finder.castView(view, R.id.give_star_img, "field 'giveStarImg'");
    view = finder.findRequiredView(source, R.id.tv_fen, "field 'tvFen'");
    target.tvFen = finder.castView(view, R.id.tv_fen, "field 'tvFen'");
    view = finder.findRequiredView(source, R.id.img_tuan, "field 'imgTuan'");
    target.imgTuan = finder.castView(view, R.id.img_tuan, "field 'imgTuan'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.linearlayout1, "field 'linearlayout1'");
    target.linearlayout1 = finder.castView(view, R.id.linearlayout1, "field 'linearlayout1'");
  }

  /**
   * Sets each bound field back to null, so the holder no longer keeps the row's child views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.imgPhone = null;
    target.tvPrice = null;
    target.giveStarImg = null;
    target.tvFen = null;
    target.imgTuan = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.linearlayout1 = null;
  }
}
