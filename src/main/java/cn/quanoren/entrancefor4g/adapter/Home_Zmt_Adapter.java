/*
 * Supplies list rows for ZMTBean items, each showing a title, media name, view count, an optional
 * news image and a round avatar. getView reuses a recycled row through the ViewHolder kept in its
 * tag, fills it from the item at that position, and sizes both images from the screen width and
 * from dp values. Tapping the avatar starts ZMT_Vcenter2Activity with the item's user id under
 * "ID". The context must be an Activity, because getView casts it to read the display metrics.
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
import android.widget.RelativeLayout;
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

public class Home_Zmt_Adapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<ZMTBean> mData;
    private Context mContext;
    private ListItemClickHelp clickHelp;
    private String showTime;


    public Home_Zmt_Adapter(Context pContext, List<ZMTBean> pData,ListItemClickHelp pClickHelp) {
        mContext = pContext;
        mData = pData;
        clickHelp=pClickHelp;
        // The inflater is created once here and reused for every new row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.home_zimeiti_list_item, null);
            holder = new ViewHolder(convertView);
            //只有viewholder也不行，需要让convertview与viewholder关联在一起，相当于打了个标记
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取对应的数据
        final ZMTBean item = mData.get(position);
        // Every field is set on each call, so a recycled row never keeps text from the item it
        // showed before.
        holder.tvNewstitle.setText(item.getTitle());
        holder.tvNewsfrom.setText(item.getMediaName());
        // The view count gets the "浏览" suffix, so a count of 120 is shown as "120浏览".
        holder.tvNewscate.setText(item.getView()+"浏览");
        // An image URL equal to the bare site root means the item has no picture, so the image
        // view is hidden.
        if (item.getImg().equals("http://zmt.xinhua4g.com/")){
            holder.imgNews.setVisibility(View.GONE);
        }else {
            // Visibility is set back to VISIBLE because a recycled row may have been hidden by an
            // earlier item.
            holder.imgNews.setVisibility(View.VISIBLE);
            // The screen width is read on every bind; the cast below throws if mContext is not an
            // Activity.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            //图片宽为屏幕宽的3/10，高为宽的2/3
            int width = screenWidth * 3 / 10;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 2 / 3);
            params.setMargins(0, ScreenUtils.dip2px(mContext,10),0,ScreenUtils.dip2px(mContext,10));
            holder.imgNews.setLayoutParams(params);
            Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.ic_loading).into(holder.imgNews);
        }
        // The avatar is a fixed 30dp square with a 10dp right margin, converted to pixels for the
        // current density.
        int width_head=ScreenUtils.dip2px(mContext,30);
        LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
        params_head.setMargins(0, 0,ScreenUtils.dip2px(mContext,10),0);
        holder.imgHead.setLayoutParams(params_head);
        //头像裁剪为圆形
        Glide.with(mContext).load(item.getMediaImage()).placeholder(R.drawable.ic_loading).bitmapTransform(new CropCircleTransformation(mContext)).into(holder.imgHead);
        // The listener is set again on every bind, and getItem(position) is read at click time, so
        // a recycled row always opens the user of its current item.
        holder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ZMT_Vcenter2Activity.class);
                intent.putExtra("ID",((ZMTBean)getItem(position)).getUserId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or the position is at or past the end.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    /**
     * ButterKnife fills these fields through the generated ViewHolder binder.
     */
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
}
