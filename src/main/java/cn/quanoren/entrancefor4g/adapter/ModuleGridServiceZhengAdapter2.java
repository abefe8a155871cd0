/*
 * Feeds one page of a grid of company icons, where each cell shows a circle-cropped image and a
 * name cut to five characters. One constructor copies a page-sized slice of a ZTCompanyBean list
 * and stores a GridQiClickHelp; the other shows a CompanyBean list and stores no callback. getView
 * reuses or inflates a cell, sizes the image from the screen width, fills the cell from the list
 * that isCompany selects and forwards clicks in paging mode. The Context has to be an Activity,
 * because getView casts it to reach the window manager.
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
import cn.quanoren.entrancefor4g.bean.ZTCompanyBean;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.GridQiClickHelp;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ModuleGridServiceZhengAdapter2 extends BaseAdapter {
    private Context mContext;
    private List<ZTCompanyBean> list_module;
    private List<CompanyBean> list_company;
    private LayoutInflater layout;
    private boolean isCompany = false;
    private GridQiClickHelp clickHelp;
    public int APP_PAGE_SIZE = 4;

    /**
     * The slice runs from page*APP_PAGE_SIZE to one page further, cut short at the end of apps.
     * With page 1, size 4 and 6 apps, indices 4 and 5 are copied; any page starting at or beyond
     * apps.size() yields an empty list.
     */
    public ModuleGridServiceZhengAdapter2(Context context, List<ZTCompanyBean> apps, int page, GridQiClickHelp clickHelp, int APP_PAGE_SIZE) {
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
     * Holds the caller's list object directly, so later changes to it are seen by getCount and
     * getItem.
     */
    public ModuleGridServiceZhengAdapter2(Context context, List<CompanyBean> apps, boolean isCompany) {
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
        // The id is just the position, so it does not follow an item when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder lives in the view's tag; a recycled view brings the previous row's content,
        // which the steps below overwrite in full.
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
        // Square icon side is 0.53 of a quarter of the screen width, e.g. 720 px gives 720/4 = 180
        // and 180 * 0.53 = 95.4, truncated to 95.
        int img_width = (int) ((wid / 4) * 0.53);
        LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(img_width, img_width);
        holder.mainItemGrid1Img.setLayoutParams(lin);
        final int pos = position;
        final int id = holder.main_liner.getId();
        // Company mode shows the caller's CompanyBean list; list_module is null there.
        final ZTCompanyBean bean = isCompany ? null : list_module.get(position);
        String appName = isCompany ? list_company.get(position).getAppName() : bean.getAppName();
        // Only the first five characters of a longer name are shown.
        if (appName.length() > 5) {
            appName = appName.substring(0, 5);
        }
        holder.mainItemGrid1Tv.setTextColor(Color.parseColor("#999999"));
        holder.mainItemGrid1Tv.setText(appName);
        // The image is loaded with ic_loading as a placeholder and cropped to a circle; since
        // Glide tracks requests per ImageView, a load started for this view's previous row is
        // replaced.
        Glide.with(mContext).load(isCompany ? list_company.get(position).getImg() : bean.getImg())
                .placeholder(R.drawable.ic_loading)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.mainItemGrid1Img);


        // Setting the listener on every call drops the one bound for the previous row, so pos, the
        // ZTCompanyBean from getItem and the main_liner id all match the row now shown.
        holder.main_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company constructor takes no click callback.
                if (!isCompany) {
                    clickHelp.onListIemClick(v, pos, id, (ZTCompanyBean) getItem(pos));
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
