/*
 * Turns a list of ArticleListBean records into news-list rows of two layouts. Articles reporting
 * exactly three images use a three-picture row bound to ViewHolder3, and all others use a
 * one-picture row bound to ViewHolder1. getView picks the type, reuses or inflates the matching
 * layout and keeps the holder in the view's tag. It then fills the text, the images and the title
 * color for read articles. Image sizes come from the screen width measured in the constructor, and
 * taps on the editor label go to the ListItemClickHelp passed in, together with the row and its
 * position.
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

import com.bumptech.glide.Glide;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so getCount and getView read whatever the caller's list contains at that
     * moment.
     */
    private List<ArticleListBean> list_article;
    private List<String> read_list;//已阅读文章id列表
    private ListItemClickHelp clickHelp;
    /**
     * Starts empty; only the five-argument constructor replaces it.
     */
    private String keyWords = "";
    private List<Tag> mTags;
    /**
     * Stays null unless the keyword constructor builds it as a non-underlined link with text color
     * #ee4141.
     */
    private Link keyWordLink;
    /**
     * Pixel width for the single picture, 25% of the screen width; for example, 1080 px gives 270.
     */
    private int width;
    /**
     * Pixel width for each of the three pictures, 30% of the screen width; for example, 1080 px
     * gives 324.
     */
    private int width2;
    final int TYPE_1 = 0;//单栏一张图
    final int TYPE_2 = 1;//单栏三张图

    /**
     * The context must be an Activity, because the cast below reads its window's display.
     * read_list stays null here, so getView never sets title colors.
     */
    public NewsAdapter(Context context, List<ArticleListBean> list, ListItemClickHelp clickHelp) {
        this.mContext = context;
        this.list_article = list;
        this.clickHelp = clickHelp;
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int m_width = dm.widthPixels;
        // Multiplying before dividing keeps integer precision: 1080 * 25 / 100 = 270, while 25 /
        // 100 alone would be 0.
        width = (m_width * 25 / 100);
        width2 = (m_width * 3 / 10);
    }

    /**
     * Also stores the list of read article ids, which getView uses to choose each title's color.
     */
    public NewsAdapter(Context context, List<ArticleListBean> list, List<String> readList, ListItemClickHelp clickHelp) {
        this.mContext = context;
        this.list_article = list;
        this.read_list = readList;
        this.clickHelp = clickHelp;
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int m_width = dm.widthPixels;
        width = (m_width * 25 / 100);
        width2 = (m_width * 3 / 10);
    }

    /**
     * Also keeps the keyword and prepares keyWordLink for it; the screen widths are computed as in
     * the other constructors.
     */
    public NewsAdapter(Context context, List<ArticleListBean> list, List<String> readList, ListItemClickHelp clickHelp, String keyWords) {
        this.mContext = context;
        this.list_article = list;
        this.read_list = readList;
        this.clickHelp = clickHelp;
        this.keyWords = keyWords;
        keyWordLink = new Link(keyWords);
        keyWordLink.setUnderlined(false);
        keyWordLink.setTextColor(Color.parseColor("#ee4141"));
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int m_width = dm.widthPixels;
        width = (m_width * 25 / 100);
        width2 = (m_width * 3 / 10);
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly three images selects the three-picture row; 0, 1, 2 or 4 all fall to TYPE_1.
        ArticleListBean bean = list_article.get(position);
        if (bean.getImageCount() == 3) {
            return TYPE_2;
        }
        return TYPE_1;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, since ListView keeps a recycle pool for
        // each type and expects every type to be below this count.
        return 2;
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
        // The position doubles as the id, so an article's id changes when the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1 = null;
        ViewHolder3 viewHolder3 = null;
        //事件监听
        final int itemPos = position;
        final ViewGroup finalParent = parent;

        // This first pass only obtains the holder. A non-null convertView is taken to be of the
        // same type because ListView recycles views per type, so its tag holds the matching
        // holder.
        switch (getItemViewType(position)) {
            case TYPE_1:
                if (convertView == null) {
                    // Inflated without a parent, so the inflater applies no layout parameters from
                    // the root element.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type1, null);
                    viewHolder1 = new ViewHolder1(convertView);
                    // The holder is kept in the tag so that a recycled view skips the id lookups.
                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                }
                break;
            case TYPE_2:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type3, null);
                    viewHolder3 = new ViewHolder3(convertView);
                    convertView.setTag(viewHolder3);
                } else {
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                }
                break;
        }
        final View itemView = convertView;
        ArticleListBean bean = list_article.get(position);
        // This second pass fills whichever holder the first pass set for the same type.
        switch (getItemViewType(position)) {
            case TYPE_1:
                // TextUtils.isEmpty treats both null and "" as empty, so a missing field shows as
                // empty text.
                viewHolder1.tvNewsTitle.setText((TextUtils.isEmpty(bean.getTitle())) ? "" : bean.getTitle());
                // An isExtend of 1 shows the type label and any other value hides it; this also
                // resets the label on a recycled row.
                viewHolder1.tvNewsType.setVisibility((bean.getIsExtend() == 1) ? View.VISIBLE : View.GONE);
                viewHolder1.tvNewsTimer.setText((TextUtils.isEmpty(bean.getCreateDate())) ? "" : bean.getCreateDate());
                viewHolder1.tvNewsEditor.setText((TextUtils.isEmpty(bean.getMediaName())) ? "" : bean.getMediaName());
                int textColor = mContext.getResources().getColor(R.color.radiobg_press);
                viewHolder1.tvNewsEditor.setTextColor(textColor);
                // Visibility is set in both branches because a recycled row may carry the other
                // state.
                if (TextUtils.isEmpty(bean.getTitleImage())) {
                    viewHolder1.imgNews.setVisibility(View.GONE);
                } else {
                    viewHolder1.imgNews.setVisibility(View.VISIBLE);
                    // Requests a 3:2 image: with width 270 the size is 270 x 180, center-cropped
                    // to fill the view.
                    Glide.with(mContext)
                            .load(bean.getTitleImage())
                            .override(width, width * 2 / 3)
                            .centerCrop()
                            .into(viewHolder1.imgNews);
                }
                if (!TextUtils.isEmpty(bean.getMediaImage())) {
                    int width4 = ScreenUtils.dip2px(mContext, 15);
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(width4, width4);
                    params4.setMargins(0, 0, 0, 0);
                    params4.gravity = Gravity.CENTER_VERTICAL;
                }
                // Set on every bind so the listener holds this row's position rather than the
                // position from when the view was created. Passing the clicked view's id lets the
                // callback tell which child was tapped.
                viewHolder1.tvNewsEditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickHelp.onListIemClick(itemView, finalParent, itemPos, v.getId());
                    }
                });

                //阅读后文章标题字体颜色
                if (read_list != null) {
                    if (read_list.contains(bean.getArticleId())) {
                        viewHolder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                    } else {
                        viewHolder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                    }
                }

                break;
            case TYPE_2:
                viewHolder3.tvNewsTitle.setText((TextUtils.isEmpty(bean.getTitle())) ? "" : bean.getTitle());
                viewHolder3.tvNewsType.setVisibility((bean.getIsExtend() == 1) ? View.VISIBLE : View.GONE);
                viewHolder3.tvNewsTimer.setText((TextUtils.isEmpty(bean.getCreateDate())) ? "" : bean.getCreateDate());
                viewHolder3.tvNewsEditor.setText((TextUtils.isEmpty(bean.getMediaName())) ? "" : bean.getMediaName());
                int textColor3 = mContext.getResources().getColor(R.color.radiobg_press);
                viewHolder3.tvNewsEditor.setTextColor(textColor3);
                if (!TextUtils.isEmpty(bean.getMediaImage())) {
                    int width3 = ScreenUtils.dip2px(mContext, 15);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(width3, width3);
                    params3.setMargins(0, 0, 0, 0);
                }
                // Entries 0 to 2 feed the three picture slots in order; an empty entry skips the
                // load for that slot.
                List<String> newsimgList2 = bean.getTitleImageSet();
                if (!TextUtils.isEmpty(newsimgList2.get(0))) {
                    // Each picture is requested at 5:3. With width2 = 324 that is 324 x 194,
                    // because 972 / 5 truncates.
                    Glide.with(mContext)
                            .load(newsimgList2.get(0))
                            .override(width2, width2 * 3 / 5)
                            .centerCrop()
                            .into(viewHolder3.imgNews1);
                }
                if (!TextUtils.isEmpty(newsimgList2.get(1))) {
                    Glide.with(mContext)
                            .load(newsimgList2.get(1))
                            .override(width2, width2 * 3 / 5)
                            .centerCrop()
                            .into(viewHolder3.imgNews2);
                }
                if (!TextUtils.isEmpty(newsimgList2.get(2))) {
                    Glide.with(mContext)
                            .load(newsimgList2.get(2))
                            .override(width2, width2 * 3 / 5)
                            .centerCrop()
                            .into(viewHolder3.imgNews3);
                }
                viewHolder3.tvNewsEditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickHelp.onListIemClick(itemView, finalParent, itemPos, v.getId());
                    }
                });
                //阅读后文章标题字体颜色
                if (read_list != null) {
                    if (read_list.contains(bean.getArticleId())) {
                        viewHolder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                    } else {
                        viewHolder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                    }
                }
                break;
        }
        return convertView;
    }

    //单栏无图/有图
    static class ViewHolder1 {

        @Bind(R.id.tv_news_title)
        TextView tvNewsTitle;
        @Bind(R.id.tv_news_type)
        TextView tvNewsType;
        @Bind(R.id.tv_news_editor)
        TextView tvNewsEditor;
        @Bind(R.id.tv_news_timer)
        TextView tvNewsTimer;
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.content_layout)
        LinearLayout content_layout;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //单栏多图
    static class ViewHolder3 {
        @Bind(R.id.tv_news_title)
        TextView tvNewsTitle;
        @Bind(R.id.tv_news_type)
        TextView tvNewsType;
        @Bind(R.id.img_news1)
        ImageView imgNews1;
        @Bind(R.id.img_news2)
        ImageView imgNews2;
        @Bind(R.id.img_news3)
        ImageView imgNews3;
        @Bind(R.id.tv_news_editor)
        TextView tvNewsEditor;
        @Bind(R.id.tv_news_timer)
        TextView tvNewsTimer;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
