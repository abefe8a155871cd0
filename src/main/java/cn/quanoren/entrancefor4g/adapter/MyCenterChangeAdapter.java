/*
 * Fills each mycenter_change_item row with a CenterBeanTo's local drawable and title; no image is
 * fetched from the network here.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.CenterBeanTo;

import java.util.List;

/** The personal centre's entry rows: icon and title of each CenterBeanTo. */
public class MyCenterChangeAdapter extends QuickAdapter<CenterBeanTo> {

    public MyCenterChangeAdapter(Context context, List<CenterBeanTo> list) {
        super(context, R.layout.mycenter_change_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CenterBeanTo bean) {
        // getIcon_id must be a drawable resource id, since setImageResource loads it from the
        // app's resources.
        helper.setImageResource(R.id.mycenter_item_icon, bean.getIcon_id()).setText(R.id.mycenter_item_title, bean.getTitle());
    }
}
