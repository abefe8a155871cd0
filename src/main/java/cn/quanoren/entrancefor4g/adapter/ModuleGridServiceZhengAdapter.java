/*
 * Feeds one page of a grid of service icons, where each cell shows a circular image and a name of
 * at most five characters. The paging constructor copies a slice of a ServiceZhengWu list and
 * keeps a click callback; the other constructor shows a CompanyBean list and takes no callback.
 * getView inflates or recycles a cell, sizes its image from the screen width and fills it from the
 * list that isCompany selects. The Context must be an Activity, because getView casts it to read
 * the display metrics.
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
import cn.quanoren.entrancefor4g.greendao.ServiceZhengWu;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.GridZhengClickHelp;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ModuleGridServiceZhengAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceZhengWu> list_module;
    private List<CompanyBean> list_company;
    private LayoutInflater layout;
    private boolean isCompany = false;
    private GridZhengClickHelp clickHelp;
    public int APP_PAGE_SIZE = 4;

    /**
     * Copies items from index page*APP_PAGE_SIZE up to the next page boundary and stops early at
     * the end of apps. For example, page 2, size 4 and 10 apps copy indices 8 and 9, while a page
     * past the end leaves the list empty. The loop reads the parameter, which also replaces the
     * field's default of 4.
     */
    public ModuleGridServiceZhengAdapter(Context context, List<ServiceZhengWu> apps, int page, GridZhengClickHelp clickHelp, int APP_PAGE_SIZE) {
        this.mContext = context;
        this.clickHelp = clickHelp;
        this.APP_PAGE_SIZE=APP_PAGE_SIZE;
        list_module = new ArrayList<>();
        int i = page * APP_PAGE_SIZE;
        int end = i + APP_PAGE_SIZE;
        while (i < apps.size() && i < end) {
            list_module.add(apps.get(i));
            i++;
        }
        layout = LayoutInflater.from(context);
    }
    /**
     * Keeps the caller's list object itself rather than a copy, so getCount and getItem read its
     * current contents on each call.
     */
    public ModuleGridServiceZhengAdapter(Context context, List<CompanyBean> apps, boolean isCompany) {
        this.mContext = context;
        this.list_company=apps;
        this.isCompany = isCompany;
        layout = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return isCompany?list_company.size():list_module.size();
    }

    @Override
    public Object getItem(int i) {
        return isCompany?list_company.get(i):list_module.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id stays tied to an item only while the list keeps
        // its order.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new cell is inflated with no parent and its holder is stored in the tag; a recycled
        // cell reuses that holder, so every view below is set again to overwrite what the previous
        // row showed.
        if (view == null) {
            view = layout.inflate(R.layout.home_modulegrid_service_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int wid = dm.widthPixels;
        // The icon is a square about half of a quarter of the screen width. For 1080 px: 1080/4 =
        // 270 by integer division, times 0.53 gives 143.1, which is cast down to 143 px.
        int img_width = (int) ((wid / 4) * 0.53);
        LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(img_width, img_width);
        holder.mainItemGrid1Img.setLayoutParams(lin);
        final int pos = position;
        final int id = holder.main_liner.getId();
        // Company mode shows the caller's CompanyBean list; list_module is null there.
        final ServiceZhengWu bean = isCompany ? null : list_module.get(position);
        String appName = isCompany ? list_company.get(position).getAppName() : bean.getMediaName();
        // Names longer than five characters keep only their first five, so a seven-character name
        // loses its last two.
        if (appName.length() > 5) {
            appName = appName.substring(0, 5);
        }
        holder.mainItemGrid1Tv.setTextColor(Color.parseColor("#999999"));
        holder.mainItemGrid1Tv.setText(appName);
        // Shows ic_loading until the image arrives, then crops the image to a circle; Glide binds
        // the request to the ImageView, so a recycled cell's older load gives way to this one.
        Glide.with(mContext).load(isCompany ? list_company.get(position).getImg() : bean.getMediaImage())
                .placeholder(R.drawable.ic_loading)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.mainItemGrid1Img);


        // A fresh listener replaces the one left from the row this view showed before, so a click
        // reports the current position, the item getItem returns there and the main_liner id
        // captured above.
        holder.main_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company constructor takes no click callback.
                if (!isCompany) {
                    clickHelp.onListIemClick(v, pos, id, (ServiceZhengWu) getItem(pos));
                }
            }
        });


        return view;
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
