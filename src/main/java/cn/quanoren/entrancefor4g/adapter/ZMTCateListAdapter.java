package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ZMTCateBean;

import java.util.List;

/**
 * The category column of ZMTFindActivity: one row per ZMTCateBean name; the row at the selected
 * position is drawn highlighted.
 */
public class ZMTCateListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ZMTCateBean> mData;
    private int selectedPos = 0;

    public ZMTCateListAdapter(Activity activity, List<ZMTCateBean> data) {
        mActivity = activity;
        mData = data;
    }

    public void setSelectedPos(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.zmt_cate_list_item, parent, false);
        }
        TextView name = (TextView) convertView;
        name.setText(mData.get(position).getName());
        boolean selected = position == selectedPos;
        name.setBackgroundColor(mActivity.getResources().getColor(selected ? R.color.white : R.color.zmt_cate_bg));
        name.setTextColor(mActivity.getResources().getColor(selected ? R.color.zmt_cate_selected : R.color.zmt_text));
        return convertView;
    }
}
