/*
 * Only one row is highlighted at a time: getView compares each position with selectedPos and
 * colours the row, replacing whatever colours a recycled row had.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.ZMTCateBean;

import java.util.List;

/**
 * The category column of ZMTFindActivity: one row per ZMTCateBean name; the row at the selected
 * position is drawn highlighted.
 */
public class ZMTCateListAdapter extends QuickAdapter<ZMTCateBean> {
    /**
     * Starts at 0, so the first category shows as selected before any tap.
     */
    private int selectedPos = 0;

    public ZMTCateListAdapter(Activity activity, List<ZMTCateBean> data) {
        super(activity, R.layout.zmt_cate_list_item, data);
    }

    /**
     * Redraws every row, so the previous selection loses its highlight.
     */
    public void setSelectedPos(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ZMTCateBean item) {
        helper.setText(R.id.tv_cate_name, item.getName());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the root view of zmt_cate_list_item to be the TextView itself.
        TextView name = (TextView) super.getView(position, convertView, parent);
        boolean selected = position == selectedPos;
        // Both colours are set on every row, selected or not, because a recycled row would
        // otherwise keep the highlight.
        name.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.zmt_cate_bg));
        name.setTextColor(context.getResources().getColor(selected ? R.color.zmt_cate_selected : R.color.zmt_text));
        return name;
    }
}
