package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

import java.util.List;

/** The keywords of one life-circle category, one cell each. */
public class LifeCircleGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> keys;

    public LifeCircleGridViewAdapter(Context context, List<String> keys) {
        mContext = context;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.life_grid_key_item, parent, false);
        }
        ((TextView) convertView).setText(keys.get(position));
        return convertView;
    }
}
