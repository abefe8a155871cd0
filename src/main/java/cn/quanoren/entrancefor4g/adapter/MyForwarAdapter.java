/*
 * Builds list rows for forwarded articles from MyForwardBean items. getView reuses rows through a
 * ViewHolder kept in the view tag. It then fills in the title, forwarding time, status, view count
 * and share count, plus an earnings line whose amount is coloured by a span. The title image is
 * loaded with Glide at a size derived from the screen width computed once in the constructor, or
 * hidden when the bean has no image URL.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.MyForwardBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyForwarAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyForwardBean> list;
    /**
     * Target image width in pixels, a quarter of the screen width; getView pairs it with a 3:2
     * aspect for Glide.
     */
    private int width;

    public MyForwarAdapter(Context mContext, List<MyForwardBean> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and the ButterKnife lookup happen only when no recycled row is passed in.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.my_forward_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyForwardBean myForwardBean = list.get(i);
        holder.tvNewsTitle.setText(myForwardBean.getTitle());
        // Labels are joined by string concatenation, so a null field shows as "null" instead of
        // throwing.
        holder.tvNewsTimer.setText("转发时间:" + myForwardBean.getCreateDate());
        holder.tvNewsForwardcount.setText(myForwardBean.getExtendStatus());
        holder.tvNewsReadcount.setText("浏览:" + myForwardBean.getAllView());
        String s = "收益:"+myForwardBean.getAmount();
        SpannableStringBuilder style = new SpannableStringBuilder(s);
        // The span covers only the text after the first colon. Example: an amount of 1.5 gives
        // "收益:1.5". indexOf(":") is 2, so characters 3 to 6, which are "1.5", take the colour
        // while the label keeps the default.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5000")), s.indexOf(":") + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
        holder.tvEarnCount.setText(style);
        holder.tvEarnForward.setText("转发:" + myForwardBean.getShareCount());
        // Visibility is set in both branches because a recycled row may have been hidden for an
        // earlier item without an image.
        if (TextUtils.isEmpty(myForwardBean.getTitleImage())) {
            holder.imgNews.setVisibility(View.GONE);
        } else {
            holder.imgNews.setVisibility(View.VISIBLE);
            // With width 270 (a 1080 px screen), Glide is asked for the image at 270 by 180 pixels
            // and center-crops it to fill the ImageView.
            Glide.with(mContext).load(myForwardBean.getTitleImage()).override(width, width * 2 / 3).centerCrop().into(holder.imgNews);

        }
        return view;
    }

    static
    class ViewHolder {
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.tv_news_title)
        TextView tvNewsTitle;
        @Bind(R.id.tv_news_type)
        TextView tvNewsType;
        @Bind(R.id.tv_news_timer)
        TextView tvNewsTimer;
        @Bind(R.id.tv_news_forwardcount)
        TextView tvNewsForwardcount;
        @Bind(R.id.tv_news_readcount)
        TextView tvNewsReadcount;
        @Bind(R.id.tv_earn_forward)
        TextView tvEarnForward;
        @Bind(R.id.tv_earn_count)
        TextView tvEarnCount;
        @Bind(R.id.content_layout)
        RelativeLayout contentLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
