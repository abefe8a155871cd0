/*
 * Feeds a ListView with news article rows in two layouts: items whose image count is exactly 3 use
 * a three-image row, and all others use a single-image row. The constructors read the screen width
 * from the Activity's display and derive the thumbnail sizes that getView passes to Glide. getView
 * picks the row type, inflates or reuses the matching holder, and fills the title, source, time
 * and images from the ArticleListBean. It also recolors titles by whether they are in the read
 * list, and sends taps on the source name to the ListItemClickHelp callback.
 */
package cn.quanoren.entrancefor4g.adapter.quickadapter;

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

public class NewsCenterAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources and Glide; the constructors cast it to Activity to read the
     * display size, so it must be an Activity.
     */
    private Context mContext;
    private List<ArticleListBean> list_article;
    private List<Tag> mTags;
    private ListItemClickHelp clickHelp;
    /**
     * Ids of articles already read; it stays null with the three-argument constructor, and getView
     * then skips title recoloring.
     */
    private List<String> read_list;
    /**
     * Single-image thumbnail width, a quarter of the screen width in pixels; the height is two
     * thirds of it, e.g. a 1080 px screen gives 270 x 180.
     */
    private int width;
    /**
     * Width of each image in the three-image row, 3/10 of the screen width; the height is 3/5 of
     * it, e.g. 1080 px gives 324 x 194 after integer division.
     */
    private int width2;
    private Link no2;


    /**
     * Row type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    /**
     * Search words; empty unless the five-argument constructor supplies them.
     */
    private String keyWords = "";

    /**
     * Constructor without a read list, so titles are never recolored as read.
     */
    public NewsCenterAdapter(Context mContext, List<ArticleListBean> list_article, ListItemClickHelp clickHelp) {
        this.mContext = mContext;
        this.list_article = list_article;
        this.clickHelp = clickHelp;

        // Integer math truncates the derived widths, e.g. 1079 * 25 / 100 = 269.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;                    //获取屏幕分辨率宽度
        width = screenWidth * 25 / 100;              //displayMetrics.widthPixels为屏幕的宽度。
        width2 = screenWidth * 3 / 10;
    }

    public NewsCenterAdapter(Context mContext, List<ArticleListBean> list_article, List<String> read_list, ListItemClickHelp clickHelp) {
        this.mContext = mContext;
        this.list_article = list_article;
        this.read_list = read_list;
        this.clickHelp = clickHelp;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;                    //获取屏幕分辨率宽度
        width = screenWidth * 25 / 100;              //displayMetrics.widthPixels为屏幕的宽度。
        width2 = screenWidth * 3 / 10;
    }

    /**
     * Also builds a Link for the keywords, without underline and with its own text color.
     */
    public NewsCenterAdapter(Context mContext, List<ArticleListBean> list_article, List<String> read_list, ListItemClickHelp clickHelp, String keyWords) {
        this.mContext = mContext;
        this.list_article = list_article;
        this.read_list = read_list;
        this.clickHelp = clickHelp;
        this.keyWords = keyWords;
        no2 = new Link(keyWords);
        no2.setUnderlined(false);
        no2.setTextColor(Color.parseColor("#ee4141"));
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;                    //获取屏幕分辨率宽度
        width = screenWidth * 25 / 100;              //displayMetrics.widthPixels为屏幕的宽度。
        width2 = screenWidth * 3 / 10;
    }

    /**
     * Exactly three images selects the three-image layout; 0, 1, 2 or more than 3 all fall back to
     * the single-image layout.
     */
    @Override
    public int getItemViewType(int position) {
        int type = list_article.get(position).getImageCount() == 3 ? TYPE_2 : TYPE_1;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Makes the ListView keep one recycle pool per type, so a recycled convertView always has
        // the layout for the requested type.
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
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Only the holder for this row's type is assigned below; the other stays null and is not
        // read in that branch.
        ViewHolder1 holder1 = null;
        ViewHolder3 holder3 = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    // Inflated with no parent, so the XML root's layout_ attributes are not
                    // applied.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type1_center, null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type3_center, null);
                    holder3 = new ViewHolder3(convertView);
                    convertView.setTag(holder3);
                    break;
            }
        } else {
            // The tag holds the holder created with this view; the cast holds because the view
            // came from this type's pool.
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder3 = (ViewHolder3) convertView.getTag();
                    break;
            }
        }


        ArticleListBean bean = list_article.get(position);

        switch (type) {
            case TYPE_1:
                //防止标题为空 不设占位图
                holder1.tvNewsTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                // The type label shows only when isExtend equals 1; otherwise GONE removes it from
                // the layout.
                holder1.tvNewsType.setVisibility(bean.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                //防止 时间为空
                holder1.tvNewsTimer.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());
                holder1.tvNewsEditor.setText(TextUtils.isEmpty(bean.getMediaName()) ? "" : bean.getMediaName());
                int editorColor = mContext.getResources().getColor(R.color.radiobg_press);
                holder1.tvNewsEditor.setTextColor(editorColor);
                //判断 TitleImage 是否为空，为空就不显示图片
                if (TextUtils.isEmpty(bean.getTitleImage())) {
                    // GONE rather than INVISIBLE frees the space the image would take when the
                    // article has no title image.
                    holder1.imgNews.setVisibility(View.GONE);
                } else {
                    holder1.imgNews.setVisibility(View.VISIBLE);
                    // Glide decodes to width x width*2/3 and center-crops to fill it, e.g. 270 x
                    // 180 on a 1080 px screen.
                    Glide.with(mContext)
                            .load(bean.getTitleImage())
                            .override(width, width * 2 / 3)
                            .centerCrop()//中心点缩放
                            .into(holder1.imgNews);

                }

                if (!TextUtils.isEmpty(bean.getMediaImage())) {
                    int width_head = ScreenUtils.dip2px(mContext, 15);
                    LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
                    params_head.setMargins(0, 0, 0, 0);
                    params_head.gravity = Gravity.CENTER_VERTICAL;
                }
                // The row view, position and editor view id are copied to finals for the listener;
                // each bind sets a new listener, replacing the one from the view's previous row.
                final View clickView = convertView;
                final int clickPosition = position;
                final int clickId = holder1.tvNewsEditor.getId();
                holder1.tvNewsEditor.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickHelp.onListIemClick(clickView, parent, clickPosition, clickId);
                            }
                        }
                );

                // Titles of articles whose id is in read_list get black888 and all others get
                // black3; contains compares ids with equals.
                if (read_list != null) {
                    if (read_list.contains(bean.getArticleId())) {
                        holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                    } else {
                        holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                    }
                }
                break;
            case TYPE_2:
                //防止标题为空 不设占位图
                holder3.tvNewsTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                holder3.tvNewsType.setVisibility(bean.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                //防止 时间为空
                holder3.tvNewsTimer.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());
                holder3.tvNewsEditor.setText(TextUtils.isEmpty(bean.getMediaName()) ? "" : bean.getMediaName());
                //添加字体颜色
                int editorColor2 = mContext.getResources().getColor(R.color.radiobg_press);
                holder3.tvNewsEditor.setTextColor(editorColor2);
                if (!TextUtils.isEmpty(bean.getMediaImage())) {

                    int width_head = ScreenUtils.dip2px(mContext, 15);
                    LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
                    params_head.setMargins(0, 0, 0, 0);
                }
                //额外处理集合
                List<String> imgSet = bean.getTitleImageSet();

                if (!TextUtils.isEmpty(imgSet.get(0))) {
                    // Each of the three images is sized width2 x width2*3/5, e.g. 324 x 194 on a
                    // 1080 px screen.
                    Glide.with(mContext)
                            .load(imgSet.get(0))
                            .override(width2, width2 * 3 / 5)
                            .centerCrop()//中心点缩放
                            .into(holder3.imgNews1);
                }
                if (!TextUtils.isEmpty(imgSet.get(1))) {
                    Glide.with(mContext)
                            .load(imgSet.get(1))
                            .override(width2, width2 * 3 / 5)
                            .centerCrop()//中心点缩放
                            .into(holder3.imgNews2);
                }
                if (!TextUtils.isEmpty(imgSet.get(2))) {
                    Glide.with(mContext)
                            .load(imgSet.get(2))
                            .override(width2, width2 * 3 / 5)
                            .centerCrop()//中心点缩放
                            .into(holder3.imgNews3);
                }
                // Same click wiring as the single-image row, using this row's editor view id.
                final View clickView2 = convertView;
                final int clickPosition2 = position;
                final int clickId2 = holder3.tvNewsEditor.getId();
                holder3.tvNewsEditor.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickHelp.onListIemClick(clickView2, parent, clickPosition2, clickId2);
                            }
                        }
                );

                // Same read-state coloring as the single-image row.
                if (read_list != null) {
                    if (read_list.contains(bean.getArticleId())) {
                        holder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                    } else {
                        holder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                    }
                }
                break;
        }
        return convertView;
    }


    /**
     * Views of the single-image row, filled by ButterKnife.bind when the holder is created.
     */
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

    /**
     * Views of the three-image row; the three image views take the image set entries in order.
     */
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
