/*
 * Lists LifeCate categories, each row showing the category name in the category's own color, its
 * image, and a nested grid of its keys. Rows are recycled through the ViewHolder in their tag.
 * Each bind builds a new grid adapter and click listener, and tapping a grid cell starts
 * LifeCircleResultActivity with that key under "Key". The category list must not be null, since
 * getCount reads its size directly.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.LifeCate;
import cn.quanoren.entrancefor4g.ui.LifeCircleResultActivity;
import cn.quanoren.entrancefor4g.view.MyGridView;

import com.bumptech.glide.Glide;

import java.util.List;

public class LifeCircleAdapter extends BaseAdapter {
    private Context mContext;
    private List<LifeCate> CatList;


    public LifeCircleAdapter(Context mContext, List<LifeCate> catList) {
        this.mContext = mContext;
        CatList = catList;
    }

    @Override
    public int getCount() {
        return CatList.size();
    }

    @Override
    public Object getItem(int position) {
        return CatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.life_circle_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCateTitle.setText(CatList.get(position).getCat());
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; a value
        // like "#FF8800" works.
        holder.tvCateTitle.setTextColor(Color.parseColor(CatList.get(position).getColor()));
        Glide.with(mContext).load(CatList.get(position).getImg()).placeholder(R.drawable.ic_loading).into(holder.imgCate);
        // A new grid adapter is made on each bind, so a recycled row shows the keys of its current
        // category.
        LifeCircleGridViewAdapter adapter = new LifeCircleGridViewAdapter(mContext, CatList.get(position).getKeys());
        holder.lifeItemGrid.setAdapter(adapter);
        // The outer position is copied into a final local for the listener, because the listener's
        // own position parameter is the grid cell index. A click on cell 3 of row 2 sends key 3 of
        // category 2.
        final int itemPosition=position;
        holder.lifeItemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext, LifeCircleResultActivity.class);
                intent.putExtra("Key",CatList.get(itemPosition).getKeys().get(position));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_cate_title)
        TextView tvCateTitle;
        @Bind(R.id.img_cate)
        ImageView imgCate;
        @Bind(R.id.life_item_grid)
        MyGridView lifeItemGrid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
