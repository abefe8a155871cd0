/*
 * Feeds a grid of icon tiles inflated from the service item layout, in one of two modes that the
 * constructor picks. The paging constructor copies one page of Service entries and sends tile taps
 * to a GridClickHelp. The company constructor keeps CompanyBean entries, shows their names grey
 * and cut to five characters with images passed through CropCircleTransformation, and sets no tap
 * handler. getCount, getItem and getView branch on the same isCompany flag, so each reads only the
 * list that mode filled.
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
import cn.quanoren.entrancefor4g.bean.CompanyBean;
import cn.quanoren.entrancefor4g.greendao.Service;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.GridClickHelp;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ModuleGridServiceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The current page only, copied out of the caller's list; this is null when the company
     * constructor was used.
     */
    private List<Service> list_module;
    private LayoutInflater layout;
    /**
     * The caller's list itself, so any change the caller makes to it is seen here directly.
     */
    private List<CompanyBean> list_company;
    private boolean isCompany = false;
    private GridClickHelp clickHelp;
    public int APP_PAGE_SIZE = 16;

    /**
     * Copies indices page*APP_PAGE_SIZE through (page+1)*APP_PAGE_SIZE − 1, stopping at the end of
     * the list. For page 0, size 16 and a 10-item list, all 10 items are copied. A page past the
     * end gives zero tiles, and page must be zero or more, because a negative index goes straight
     * to list.get.
     */
    public ModuleGridServiceAdapter(Context mContext, List<Service> list, int page, GridClickHelp clickHelp, int APP_PAGE_SIZE) {
        this.mContext = mContext;
        this.clickHelp = clickHelp;
        this.APP_PAGE_SIZE = APP_PAGE_SIZE;
        this.list_module = new ArrayList<>();
        int j = page * APP_PAGE_SIZE;
        int max = j + APP_PAGE_SIZE;
        while (j < list.size() && j < max) {
            this.list_module.add(list.get(j));
            j++;
        }
        this.layout = LayoutInflater.from(mContext);
    }


    public ModuleGridServiceAdapter(Context mContext, List<CompanyBean> list, boolean this_company) {
        this.mContext = mContext;
        this.list_company = list;
        this.isCompany = this_company;
        this.layout = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return isCompany ? list_company.size() : list_module.size();
    }

    @Override
    public Object getItem(int position) {
        return isCompany ? list_company.get(position) : list_module.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the service item layout and tags it with a new holder only when there is no
        // recycled view; recycled rows return their holder from the tag.
        if (convertView == null) {
            convertView = layout.inflate(R.layout.home_modulegrid_service_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The screen width is measured on every call, and mContext has to be an Activity for the
        // cast below.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // The integer division comes before the scaling: for 1080 px, 1080 / 4 = 270, and 270 ×
        // 0.63 = 170.1, which gives a 170 px square icon.
        int img_width = (int) (screenWidth / 4 * 0.63);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(img_width, img_width);
        holder.mainItemGrid1Img.setLayoutParams(params);

        String s = "";
        // ids equals R.id.main_liner, since the container was found by that id; p and ids are
        // captured by the click listener.
        final int ids = holder.main_liner.getId();
        final int p = position;
        if (isCompany) {
            CompanyBean bean = list_company.get(position);
            s = bean.getAppName();
            // Longer names are cut to their first five characters, so an eight-character name
            // shows five.
            if (s.length() > 5) {
                s = s.substring(0, 5);
            }
            holder.mainItemGrid1Tv.setTextColor(Color.parseColor("#999999"));
            holder.mainItemGrid1Tv.setText(s);
            Glide.with(mContext).load(bean.getImg()).placeholder(R.drawable.ic_loading).bitmapTransform(new CropCircleTransformation(mContext)).into(holder.mainItemGrid1Img);
        } else {
            Service module = list_module.get(position);
            holder.mainItemGrid1Tv.setTextColor(Color.parseColor("#1A1A1A"));
            holder.mainItemGrid1Tv.setText(module.getName());
            Glide.with(mContext).load(module.getIcon()).placeholder(R.drawable.ic_loading).into(holder.mainItemGrid1Img);

            // Only module tiles get this listener, which passes the view, the position within this
            // page, the container id and the Service at that position to clickHelp.
            holder.main_liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHelp.onListIemClick(v, p, ids, (Service) getItem(p));
                }
            });
        }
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
