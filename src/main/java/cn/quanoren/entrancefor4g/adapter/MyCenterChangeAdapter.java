package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.CenterBeanTo;

import java.util.List;

/** The personal centre's entry rows: icon and title of each CenterBeanTo. */
public class MyCenterChangeAdapter extends BaseAdapter {
    private Context mContext;
    private List<CenterBeanTo> list;

    public MyCenterChangeAdapter(Context context, List<CenterBeanTo> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mycenter_change_item, parent, false);
        }
        CenterBeanTo bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.mycenter_item_icon)).setImageResource(bean.getIcon_id());
        ((TextView) convertView.findViewById(R.id.mycenter_item_title)).setText(bean.getTitle());
        return convertView;
    }
}
