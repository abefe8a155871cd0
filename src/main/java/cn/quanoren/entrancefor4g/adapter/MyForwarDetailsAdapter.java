/*
 * Turns a list of MyForwarEarnDetailsBean entries into rows for individual earnings from a
 * forwarded article. Each row shows the nickname, view count, amount, share target, city and time,
 * plus a round head image. Rows come from myfrowarean_details_earn and are recycled through a
 * ViewHolder stored in the view's tag. Unlike MyCommentAdapter, these rows carry no click
 * handling, and the adapter only reads the list passed to its constructor.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.MyForwarEarnDetailsBean;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyForwarDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyForwarEarnDetailsBean> list;
    private int width;

    public MyForwarDetailsAdapter(Context mContext, List<MyForwarEarnDetailsBean> list) {
        this.mContext = mContext;
        this.list = list;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;   // 屏幕宽（像素，如：480px）
        width = screenWidth * 25 / 100;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and the id lookup happen only when no row is offered for reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.myfrowarean_details_earn, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyForwarEarnDetailsBean myForwardBean = list.get(i);
        holder.tvNewsEditor.setText(myForwardBean.getNickName());
        holder.tvArticleReadcount.setText("浏览:" + myForwardBean.getViewCount());
        // Prefixing "" turns each value into a String. setText therefore takes the text overload
        // even if a getter returns an int, which setText would otherwise read as a resource id,
        // and a null value prints as "null".
        holder.tvForwardEarncount.setText("" + myForwardBean.getAmount());
        holder.tvEarnType.setText("转发到:" + myForwardBean.getShareType());
        holder.tvEarnPlace.setText("" + myForwardBean.getCity());
        holder.tvForwardTimer.setText("" + myForwardBean.getCreateDate());
        // Both branches set visibility, since a recycled row may still be GONE from an earlier
        // entry without a head image.
        if (TextUtils.isEmpty(myForwardBean.getHeadImage())) {
            holder.imgHead.setVisibility(View.GONE);
        } else {
            holder.imgHead.setVisibility(View.VISIBLE);
            // The head image is center-cropped and then passed through a CropCircleTransformation
            // built with the current Context.
            Glide.with(mContext).load(myForwardBean.getHeadImage()).centerCrop().bitmapTransform(new CropCircleTransformation(mContext)).into(holder.imgHead);

        }

        return view;
    }

    static
    class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_news_editor)
        TextView tvNewsEditor;
        @Bind(R.id.tv_article_readcount)
        TextView tvArticleReadcount;
        @Bind(R.id.tv_forward_earncount)
        TextView tvForwardEarncount;
        @Bind(R.id.tv_earn_type)
        TextView tvEarnType;
        @Bind(R.id.tv_earn_place)
        TextView tvEarnPlace;
        @Bind(R.id.tv_forward_timer)
        TextView tvForwardTimer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
