/*
 * Feeds a list of articles in which each row shows a title, media name, date, an optional title
 * image and a media avatar, with read articles dimmed. Rows are recycled through a ViewHolder1
 * stored as the view's tag and bound by ButterKnife. Image sizes come from the screen width
 * measured once in the constructor. A single red keyword link built from keyWords is applied to
 * the title and editor texts on every bind.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.nfc.Tag;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.view.linker_builder.Link;
import cn.quanoren.entrancefor4g.view.linker_builder.LinkBuilder;
import cn.quanoren.entrancefor4g.view.linker_builder.LinkConsumableTextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    private List<ArticleListBean> list_article;
    private Context mContext;
    /**
     * Ids of articles already read; null skips read-state coloring altogether.
     */
    private List<String> read_list;
    /**
     * 25% of the screen width in pixels, used as the title image's target width.
     */
    private int width;
    private int width2;
    private String keyWords = "";
    private ListItemClickHelp clickHelp;
    private Link keywordLink;
    private List<Tag> mTags;

    /**
     * mContext must be an Activity, since it is cast to read the display metrics; both lists are
     * held by reference.
     */
    public ArticleAdapter(Context mContext, List<ArticleListBean> list, List<String> read_list,
                          ListItemClickHelp clickHelp, String keyWords) {
        this.mContext = mContext;
        this.list_article = list;
        this.clickHelp = clickHelp;
        this.keyWords = keyWords;
        this.read_list = read_list;
        // Built once and shared by every row, so keyWords cannot change without a new adapter.
        keywordLink = new Link(keyWords);
        keywordLink.setUnderlined(false);
        keywordLink.setTextColor(Color.parseColor("#ee4141"));
        // 获取屏幕的大小
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 获取屏幕宽
        // Integer math truncates: a 1080 px screen gives width 270 and, in getView, an image
        // height of 270*2/3 = 180.
        width = screenWidth * 25 / 100;
        width2 = screenWidth * 30 / 100;
    }

    @Override
    public int getCount() {
        return list_article.size();
    }

    @Override
    public Object getItem(int position) {
        return list_article.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 holder1 = null;

        // All rows use one layout, so every recycled view carries a ViewHolder1 in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type_tc, null);
            holder1 = new ViewHolder1(convertView);
            convertView.setTag(holder1);
        } else {
            holder1 = (ViewHolder1) convertView.getTag();
        }

        ArticleListBean itemSend = list_article.get(position);
        holder1.tvNewsTitle.setText(TextUtils.isEmpty(itemSend.getTitle()) ? "" : itemSend.getTitle());
        // The type label is shown only when isExtend equals 1.
        holder1.tvNewsType.setVisibility(itemSend.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
        holder1.tvNewsTimer.setText(TextUtils.isEmpty(itemSend.getCreateDate()) ? "" : itemSend.getCreateDate());
        holder1.tvNewsEditor.setText(TextUtils.isEmpty(itemSend.getMediaName()) ? "" : itemSend.getMediaName());
        // Visibility is set on both branches because a recycled row may carry the previous item's
        // state.
        if (TextUtils.isEmpty(itemSend.getTitleImage())) {
            holder1.imgNews.setVisibility(View.GONE);
        } else {
            holder1.imgNews.setVisibility(View.VISIBLE);
            // Loads at 270x180 on a 1080 px screen and center-crops to fill.
            Glide.with(mContext)
                    .load(itemSend.getTitleImage())
                    .override(width, width * 2 / 3)
                    .centerCrop()
                    .into(holder1.imgNews);
        }
        // 头像小图片

        if (TextUtils.isEmpty(itemSend.getMediaImage())) {
            holder1.imgHead.setVisibility(View.GONE);
        } else {
            holder1.imgHead.setVisibility(View.VISIBLE);
            // A 15 dp square, vertically centered, with margins cleared.
            int width_head = ScreenUtils.dip2px(mContext, 15.0F);
            LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
            params_head.setMargins(0, 0, 0, 0);
            params_head.gravity = Gravity.CENTER_VERTICAL;
            holder1.imgHead.setLayoutParams(params_head);
            Glide.with(mContext)
                    .load(itemSend.getMediaImage())
                    .into(holder1.imgHead);
        }

        // 已读未读
        if (read_list != null) {
            // Matched by equals against the stored ids; read titles use black888 and others
            // black3. When read_list is null, the color left from the recycled row stays.
            if (read_list.contains(itemSend.getArticleId())) {
                holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));

            } else {
                holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
            }
        }

        holder1.imgHead.getId();

        // Reapplied on every bind so recycled rows get the highlight on their new text.
        LinkBuilder.on(holder1.tvNewsTitle)
                .addLink(keywordLink)
                .build();
        LinkBuilder.on(holder1.tvNewsEditor)
                .addLink(keywordLink)
                .build();

        return convertView;
    }

    /**
     * Fields are package-private so the ViewBinder can assign them.
     */
    static class ViewHolder1 {

        /**
         * 新闻标题
         */
        @Bind(R.id.tv_news_title)
        LinkConsumableTextView tvNewsTitle;
        @Bind(R.id.tv_news_type)
        TextView tvNewsType;
        /**
         * 媒体头像
         */
        @Bind(R.id.img_head)
        ImageView imgHead;
        /**
         * 编辑人
         */
        @Bind(R.id.tv_news_editor)
        TextView tvNewsEditor;
        /**
         * 新闻时间
         */
        @Bind(R.id.tv_news_timer)
        TextView tvNewsTimer;
        /**
         * 图片新闻
         */
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.content_layout)
        LinearLayout content_layout;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
