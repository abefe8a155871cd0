/*
 * Each home_life_item cell shows a LifeEntrance's title and its image, which Glide loads through
 * BaseAdapterHelper.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.LifeEntrance;

import java.util.List;

/** The home hub's life-circle grid: one icon and title per LifeEntrance. */
public class HomeLifeAdapter extends QuickAdapter<LifeEntrance> {

    public HomeLifeAdapter(Context context, List<LifeEntrance> list) {
        super(context, R.layout.home_life_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LifeEntrance bean) {
        // setImageUrl3 shows the loading drawable until the image arrives; the count of 1 does not
        // change what is loaded.
        helper.setText(R.id.home_life_title, bean.getTitle()).setImageUrl3(R.id.home_life_img, bean.getImg(), 1);
    }
}
