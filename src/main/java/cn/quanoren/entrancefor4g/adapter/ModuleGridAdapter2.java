/*
 * Feeds a grid of icon tiles built from one page of HomeNewsBean entries, each shown as an image
 * above its name. The constructor copies the page once. After that, getCount, getItem and getView
 * read only that copy, and getView recycles rows through a ViewHolder stored in each row's tag.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.greendao.HomeNewsBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ModuleGridAdapter2 extends BaseAdapter {
    private Context mContext;
    private List<HomeNewsBean> list_module;
    private LayoutInflater layout;
    private boolean isCompany = false;
    private ListItemClickHelp clickHelp;
    public static final int APP_PAGE_SIZE = 16;

    public ModuleGridAdapter2(Context mContext, List<HomeNewsBean> list, int page, ListItemClickHelp clickHelp) {
        this.mContext = mContext;
        this.clickHelp = clickHelp;
        this.list_module = new ArrayList<>();
        // Takes the entries from page*16 up to (page+1)*16 and stops at the end of the list. Page
        // 1 of a 20-item list holds entries 16 to 19, which is four tiles; page must not be
        // negative.
        int j = page * ModuleGridAdapter2.APP_PAGE_SIZE;
        int max = j + ModuleGridAdapter2.APP_PAGE_SIZE;
        while (j < list.size() && j < max) {
            this.list_module.add(list.get(j));
            j++;
        }
        this.layout = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list_module.size();
    }

    @Override
    public Object getItem(int position) {
        return list_module.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a new row only when there is nothing to recycle; otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            convertView = layout.inflate(R.layout.home_modulegrid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mContext must be an Activity, since the cast below is needed to read the display width.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // Divides by four as integers and then scales: a width of 1080 gives 270 × 0.55 = 148.5,
        // so the icon is a 148 px square.
        int img_width = (int) (screenWidth / 4 * 0.55);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(img_width, img_width);
        holder.mainItemGrid1Img.setLayoutParams(params);

        holder.main_liner.getId();

        // The name and icon come from the bean at this position; Glide shows ic_loading until the
        // icon has loaded.
        HomeNewsBean module = list_module.get(position);
        holder.mainItemGrid1Tv.setTextColor(Color.parseColor("#1A1A1A"));
        holder.mainItemGrid1Tv.setText(module.getName());
        Glide.with(mContext).load(module.getIcon()).placeholder(R.drawable.ic_loading).into(holder.mainItemGrid1Img);

        holder.main_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.main_item_grid_1_img)
        ImageView mainItemGrid1Img;
        @Bind(R.id.main_item_grid_1_tv)
        TextView mainItemGrid1Tv;
        @Bind(R.id.main_liner)
        LinearLayout main_liner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
