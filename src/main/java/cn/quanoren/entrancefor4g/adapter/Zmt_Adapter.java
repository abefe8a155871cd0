/*
 * Shows a list of ZMTBean media posts, each with a title, media name, view count, an optional
 * thumbnail and a round avatar. getView reuses rows through a tagged ViewHolder, sizes the
 * thumbnail from the screen width, and loads both images with Glide. Tapping the avatar opens
 * ZMT_Vcenter2Activity with the item's user id under the "ID" extra. The context must be an
 * Activity for the display-metrics cast.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import cn.quanoren.entrancefor4g.bean.ZMTBean;
import cn.quanoren.entrancefor4g.ui.ZMT_Vcenter2Activity;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class Zmt_Adapter extends BaseAdapter {

    private ListItemClickHelp clickHelp;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ZMTBean> mData;
    private String showTime;

    public Zmt_Adapter(Context pContext, List<ZMTBean> pData, ListItemClickHelp clickHelp) {

        this.mContext = pContext;
        this.mData = pData;
        this.clickHelp = clickHelp;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.zimeiti_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZMTBean item = mData.get(position);
            holder.tvNewstitle.setText(item.getTitle());
            holder.tvNewsfrom.setText(item.getMediaName());
            // The view count is shown with a fixed suffix appended, so a count of 120 appears as
            // 120 followed by that suffix.
            holder.tvNewscate.setText(item.getView() + "浏览");
            // This literal URL means no thumbnail. The else branch makes the thumbnail visible
            // again, because a recycled row may have hidden it.
            if (item.getImg().equals("http://media-images.example/")) {
                holder.imgNews.setVisibility(View.GONE);
            } else {
                holder.imgNews.setVisibility(View.VISIBLE);
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;

                // The thumbnail is 3/10 of the screen width at a 3:2 ratio; a 1080-pixel screen
                // gives 324 by 216 pixels.
                int width = (screenWidth * 3) / 10;
                int height = (width * 2) / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 10));
                holder.imgNews.setLayoutParams(params);
                Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.ic_loading).into(holder.imgNews);
            }
            // The avatar is a fixed 30dp square, and CropCircleTransformation crops it to a
            // circle.
            int width_head = ScreenUtils.dip2px(mContext, 30);
            LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
            params_head.setMargins(0, 0, 0, 0);
            holder.imgHead.setLayoutParams(params_head);
            Glide.with(mContext).load(item.getMediaImage())
                    .placeholder(R.drawable.ic_loading)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into(holder.imgHead);

        // A new listener replaces the old one on each bind, so a recycled row opens the user at
        // its current position. The item is fetched again from the list at click time.
        final int clickPosition = position;
        holder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZMT_Vcenter2Activity.class);
                intent.putExtra("ID", ((ZMTBean) getItem(clickPosition)).getUserId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_newstitle)
        TextView tvNewstitle;
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_newsfrom)
        TextView tvNewsfrom;
        @Bind(R.id.tv_newscate)
        TextView tvNewscate;
        @Bind(R.id.img_news)
        ImageView imgNews;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return null != mData ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or beyond the count give null instead of an exception; negative positions
        // are not checked.
        return null != mData && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
