/*
 * Feeds a ListView with SubscriBean rows showing a round media image, a media name and the media
 * intro, and can highlight a keyword in the name and details text. The keyword constructor builds
 * one Link that is shared by all rows; getView then passes it to LinkBuilder for the name and
 * details views of each row. Rows are recycled through a ButterKnife-filled ViewHolder, and the
 * head image is hidden when the bean has no image URL.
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

public class SubscribeAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubscriBean> subscriBeanList;
    private ListItemClickHelp clickHelp;
    /**
     * Text to highlight; only the four-argument constructor sets it.
     */
    private String KeyWords = "";
    /**
     * One Link shared by every row; only the four-argument constructor creates it.
     */
    private Link no2;

    public SubscribeAdapter(Context context, List<SubscriBean> subscriBeanList, ListItemClickHelp callBack) {
        mContext = context;
        this.subscriBeanList = subscriBeanList;
        clickHelp = callBack;
    }

    public SubscribeAdapter(Context context, List<SubscriBean> subscriBeanList, ListItemClickHelp callBack, String keyWords) {
        mContext = context;
        this.subscriBeanList = subscriBeanList;
        clickHelp = callBack;
        KeyWords = keyWords;
        // Built once here rather than in getView, without underline and in the highlight colour.
        no2 = new Link(KeyWords);
        no2.setUnderlined(false);
        no2.setTextColor(Color.parseColor("#ee4141"));
    }

    @Override
    public int getCount() {
        return subscriBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return subscriBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.subscribe_item_try, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SubscriBean centerBean = subscriBeanList.get(i);
        // A missing name becomes empty text, so a recycled row never keeps the previous item's
        // name.
        holder.tvMediaName.setText(TextUtils.isEmpty(centerBean.getMediaName()) ? "" : centerBean.getMediaName());
        // With no image URL the head view is hidden and nothing is loaded.
        if (TextUtils.isEmpty(centerBean.getMediaImage())) {
            holder.imgHead.setVisibility(View.GONE);
        } else {
            // recycled rows may have hidden the head image
            holder.imgHead.setVisibility(View.VISIBLE);
            // The loaded bitmap passes through CropCircleTransformation before Glide puts it into
            // imgHead.
            Glide.with(mContext).load(centerBean.getMediaImage())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into(holder.imgHead);
        }
        holder.tvMediaDetails.setText(centerBean.getMediaIntro());
        // Runs after both texts are set, so the keyword link applies to this row's name and
        // details rather than to text left by a recycled row.
        LinkBuilder.on(holder.tvMediaName)
                .addLink(no2)
                .build();
        LinkBuilder.on(holder.tvMediaDetails)
                .addLink(no2)
                .build();
        return view;
    }

    /**
     * Holds the row views bound by ButterKnife in the constructor, so each inflated row does its
     * id lookups once.
     */
    static class ViewHolder {

        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_media_name)
        LinkConsumableTextView tvMediaName;
        @Bind(R.id.linear_renzhen)
        LinearLayout linearRenzhen;
        @Bind(R.id.tv_media_intro)
        LinkConsumableTextView tvMediaIntro;

        @Bind(R.id.content)
        LinearLayout content;

        @Bind(R.id.tv_media_details)
        LinkConsumableTextView tvMediaDetails;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
