/*
 * Binds the three views of one grid cell into a ModuleGridServiceZhengAdapter.ViewHolder. For each
 * field, findRequiredView looks its id up in the source view, and castView converts the view to
 * the field's type. Both calls are given the field name, which is used in the error message when a
 * view is missing or of the wrong type.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class ModuleGridServiceZhengAdapter$ViewHolder$$ViewBinder<T extends ModuleGridServiceZhengAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_item_grid_1_img, "field 'mainItemGrid1Img'");
        target.mainItemGrid1Img = (ImageView) finder.castView(view, R.id.main_item_grid_1_img, "field 'mainItemGrid1Img'");
        view = finder.findRequiredView(source, R.id.main_item_grid_1_tv, "field 'mainItemGrid1Tv'");
        target.mainItemGrid1Tv = (TextView) finder.castView(view, R.id.main_item_grid_1_tv, "field 'mainItemGrid1Tv'");
        view = finder.findRequiredView(source, R.id.main_liner, "field 'main_liner'");
        target.main_liner = (LinearLayout) finder.castView(view, R.id.main_liner, "field 'main_liner'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each bound reference so the holder no longer keeps the inflated views; bind must
        // run again before these fields are used.
        target.mainItemGrid1Img = null;
        target.mainItemGrid1Tv = null;
        target.main_liner = null;
    }
}
