/*
 * Binds a service grid tile's image, label and container into its holder, and nulls them on
 * unbind. The service item layout must contain all three ids, because findRequiredView fails at
 * bind time on any missing id. castView then checks each view against its field's type.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class ModuleGridServiceAdapter$ViewHolder$$ViewBinder<T extends cn.quanoren.entrancefor4g.adapter.ModuleGridServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_item_grid_1_img, "field 'mainItemGrid1Img'");
    target.mainItemGrid1Img = finder.castView(view, R.id.main_item_grid_1_img, "field 'mainItemGrid1Img'");
    view = finder.findRequiredView(source, R.id.main_item_grid_1_tv, "field 'mainItemGrid1Tv'");
    target.mainItemGrid1Tv = finder.castView(view, R.id.main_item_grid_1_tv, "field 'mainItemGrid1Tv'");
    view = finder.findRequiredView(source, R.id.main_liner, "field 'main_liner'");
    target.main_liner = finder.castView(view, R.id.main_liner, "field 'main_liner'");
  }

  /**
   * Releases the holder's hold on the row's views by clearing every bound field.
   */
  @Override
  public void unbind(T target) {
    target.mainItemGrid1Img = null;
    target.mainItemGrid1Tv = null;
    target.main_liner = null;
  }
}
