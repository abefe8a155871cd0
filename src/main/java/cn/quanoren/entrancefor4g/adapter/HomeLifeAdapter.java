package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.LifeEntrance;

import com.bumptech.glide.Glide;

import java.util.List;

/** The home hub's life-circle grid: one icon and title per LifeEntrance. */
public class HomeLifeAdapter extends BaseAdapter {
    private Context mContext;
    private List<LifeEntrance> list;

    public HomeLifeAdapter(Context context, List<LifeEntrance> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_life_item, parent, false);
        }
        LifeEntrance bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.home_life_title)).setText(bean.getTitle());
        Glide.with(mContext).load(bean.getImg()).placeholder(R.drawable.ic_loading)
                .into((ImageView) convertView.findViewById(R.id.home_life_img));
        return convertView;
    }
}
