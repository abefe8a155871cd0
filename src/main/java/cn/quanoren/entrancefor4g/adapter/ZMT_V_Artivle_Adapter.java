/*
 * Adapts a list of ZMT_V_ArtiucleBean articles to rows showing a title, a creation date and an
 * optional thumbnail. getView inflates a row only when no recycled view is given, and it keeps
 * widget references in a ViewHolder stored as the row's tag. Later calls read the holder back from
 * that tag. The context passed in must be an Activity, because thumbnail sizing casts it to read
 * display metrics.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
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
import cn.quanoren.entrancefor4g.bean.ZMT_V_ArtiucleBean;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class ZMT_V_Artivle_Adapter extends BaseAdapter {

    private Context mContext;
    private List<ZMT_V_ArtiucleBean> CatList;

    public ZMT_V_Artivle_Adapter(Context mContext, List<ZMT_V_ArtiucleBean> CatList) {
        this.mContext = mContext;
        this.CatList = CatList;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zmt_v_xinwen_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZMT_V_ArtiucleBean item = CatList.get(position);
        holder.tvNewstitle.setText(item.getTitle());
        holder.tvNewsfrom.setText(item.getCreateDate());
        // This literal URL means no image, so the thumbnail is hidden and nothing is loaded.
        // Otherwise visibility is restored, since a recycled row may have hidden it.
        if (item.getImg().equals("http://media-images.example/")) {
            holder.imgNews.setVisibility(View.GONE);
        } else {
            holder.imgNews.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;

            // The thumbnail is 3/11 of the screen width at a 3:2 ratio; a 1080-pixel screen gives
            // 294 by 196 pixels after integer division.
            int width = (screenWidth * 3) / 11;
            int height = (width * 2) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(0, ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 5), ScreenUtils.dip2px(mContext, 10));
            holder.imgNews.setLayoutParams(params);
            Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.ic_loading).into(holder.imgNews);
        }


        return convertView;
    }


    /**
     * The holder is static, so it keeps only the views passed to it and no reference to the
     * adapter.
     */
    static class ViewHolder {
        @Bind(R.id.tv_newstitle)
        TextView tvNewstitle;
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


}
