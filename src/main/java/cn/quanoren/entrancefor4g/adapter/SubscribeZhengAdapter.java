/*
 * Feeds a list view with subscription entries, one row per SubscriBean, and marks a search keyword
 * in each row. getView reuses a recycled row through the ViewHolder stored as its tag and fills in
 * the name, the circular avatar and the introduction. It then runs LinkBuilder over the name and
 * the introduction, so occurrences of the keyword take the link style built in the four-argument
 * constructor.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.SubscriBean;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.view.linker_builder.Link;
import cn.quanoren.entrancefor4g.view.linker_builder.LinkBuilder;
import cn.quanoren.entrancefor4g.view.linker_builder.LinkConsumableTextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class SubscribeZhengAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubscriBean> subscriBeanList;
    /**
     * Keyword to highlight; it stays empty unless the four-argument constructor supplies one.
     */
    private String KeyWords = "";
    private ListItemClickHelp clickHelp;
    private Link no2;

    public SubscribeZhengAdapter(Context mContext, List<SubscriBean> subscriBeanList,ListItemClickHelp clickHelp) {
        this.mContext = mContext;
        this.subscriBeanList = subscriBeanList;
        this.clickHelp = clickHelp;
    }
    /**
     * Besides storing the list and click helper, turns the keyword into a Link drawn in red
     * without underline, which every row shares.
     */
    public SubscribeZhengAdapter(Context mContext, List<SubscriBean> subscriBeanList,ListItemClickHelp clickHelp,String keyWord) {
        this.mContext = mContext;
        this.subscriBeanList = subscriBeanList;
        this.clickHelp = clickHelp;
        KeyWords = keyWord;
        no2 = new Link(KeyWords);
        no2.setUnderlined(false);// keyWord标红
        no2.setTextColor(Color.parseColor("#ee4141"));
    }

    @Override
    public int getCount() {
        return subscriBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return subscriBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and gets its holder attached as the tag only once; recycled rows
        // read the holder back, so every field below must be reset for each position.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.subscribe_zheng_item_try,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final SubscriBean centerBean = subscriBeanList.get(position);

        // A missing name shows as blank text rather than leftover text from a recycled row.
        holder.tvMediaName.setText(TextUtils.isEmpty(centerBean.getMediaName()) ? "" : centerBean.getMediaName());
        // Rows without an image URL hide the avatar. Otherwise it is made visible again, since a
        // reused row may have hidden it, and Glide loads it cropped to a circle.
        if(TextUtils.isEmpty(centerBean.getMediaImage())){
            holder.imgHead.setVisibility(View.GONE);
        }else{
            holder.imgHead.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(centerBean.getMediaImage()).bitmapTransform(new CropCircleTransformation(mContext)).into(holder.imgHead);
        }
        holder.tvMediaDetails.setText(centerBean.getMediaIntro());

        LinkBuilder.on(holder.tvMediaName).addLink(no2).build();
        LinkBuilder.on(holder.tvMediaDetails).addLink(no2).build();
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_media_name)
        LinkConsumableTextView tvMediaName;
        @Bind(R.id.content)
        LinearLayout content;
        @Bind(R.id.tv_media_details)
        LinkConsumableTextView tvMediaDetails;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
