/*
 * Feeds a ListView with news articles using two row layouts. Rows whose article reports exactly
 * three images use a three-picture layout, and all others use a single-picture layout. getView
 * picks the layout through getItemViewType, inflates it once and keeps its ButterKnife holder in
 * the view's tag, then fills the title, date, media name, avatar and pictures from the article on
 * every call. Picture sizes come from fractions of the screen width computed in the constructors.
 * Taps on the media-name text go to the supplied click helper, and titles are colored by whether
 * their article id appears in the optional read list.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.nfc.Tag;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewsZhengAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter keeps the caller's list reference, so the row count and contents follow that
     * list whenever the view is redrawn.
     */
    private List<ArticleListBean> list_article;
    /**
     * Ids of articles already read. This is null when the three-argument constructor is used, and
     * in that case getView never changes title colors.
     */
    private List<String> read_list;
    private ListItemClickHelp1 clickHelp;

    /**
     * Row type values. getItemViewType only ever returns TYPE_1 and TYPE_2, and every value it
     * returns must stay below getViewTypeCount.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_4 = 2;

    /**
     * Target picture widths in pixels, fixed when the adapter is built: width is a quarter of the
     * screen width for the single picture, and width2 is three tenths of it for each of the three
     * pictures.
     */
    int width;
    int width2;
    private List<Tag> mTags;
    private int i;


    /**
     * The context must be an Activity, because the screen metrics are read through its window
     * manager; any other Context fails the cast. For example, on a 1080-pixel-wide screen width =
     * 1080*25/100 = 270 and width2 = 1080*3/10 = 324.
     */
    public NewsZhengAdapter(Context context, List<ArticleListBean> list_article, ListItemClickHelp1 clickHelp) {
        mContext = context;
        this.list_article = list_article;
        this.clickHelp = clickHelp;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        width = width * 25 / 100;
        width2 = dm.widthPixels;
        width2 = width2 * 3 / 10;

    }

    /**
     * Computes the same picture sizes as the other constructor and also stores the read-id list
     * that getView uses to color titles.
     */
    public NewsZhengAdapter(Context context, List<ArticleListBean> list_article, List<String> read_list, ListItemClickHelp1 clickHelp) {
        mContext = context;
        this.list_article = list_article;
        this.read_list = read_list;
        this.clickHelp = clickHelp;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        width = width * 25 / 100;
        width2 = dm.widthPixels;
        width2 = width2 * 3 / 10;

    }


    /**
     * An image count of exactly 3 selects TYPE_2 (value 1); any other count, including 0, selects
     * TYPE_1 (value 0). The list hands getView only recycled rows of the same type, which is what
     * keeps the holder casts from the tag valid.
     */
    @Override
    public int getItemViewType(int position) {
        return list_article.get(position).getImageCount() == 3 ? TYPE_2 : TYPE_1;
    }

    /**
     * The list requires every type value to be below this count. Only 0 and 1 are returned, so a
     * count of 3 covers them as well as TYPE_4 (value 2).
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return list_article.size();
    }

    @Override
    public Object getItem(int position) {
        return list_article.get(position);
    }

    /**
     * The position serves as the id, so an id follows a slot in the list rather than a particular
     * article.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is passed; otherwise it inflates the layout for the row type and
     * stores a new holder in the view's tag. It then fills that holder from the article at
     * position. Exactly one of holder1 and holder3 is set, matching type.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder1 holder1 = null;
        ViewHolder3 holder3 = null;

        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type1, null);
                    holder1 = new ViewHolder1(convertView);

                    convertView.setTag(holder1);
                    break;

                case TYPE_2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type3, null);
                    holder3 = new ViewHolder3(convertView);

                    convertView.setTag(holder3);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();

                    break;

                case TYPE_2:
                    holder3 = (ViewHolder3) convertView.getTag();
                    break;
            }
        }

        final ArticleListBean bean = list_article.get(position);
        switch (type) {
            case TYPE_1:
                // A null or empty title is written as "", so every bind overwrites the text left
                // on a recycled row.
                holder1.tvNewsTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

                // The type label is shown only when isExtend equals 1; any other value sets it to
                // GONE, which also removes the space it takes.
                holder1.tvNewsType.setVisibility(bean.getIsExtend() == 1 ? View.VISIBLE : View.GONE);

                holder1.tvNewsTimer.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());

                holder1.tvNewsEditor.setText(TextUtils.isEmpty(bean.getMediaName()) ? "" : bean.getMediaName());

                int color = mContext.getResources().getColor(R.color.radiobg_press);
                holder1.tvNewsEditor.setTextColor(color);

                // The picture is hidden when there is no title-image URL or the image count is 0.
                // Otherwise it is loaded at width by two thirds of width, for example 270 by 180
                // pixels on a 1080-pixel screen, and center-cropped to fill that size.
                if (TextUtils.isEmpty(bean.getTitleImage()) || bean.getImageCount() == 0) {
                    holder1.imgNews.setVisibility(View.GONE);
                } else {
                    holder1.imgNews.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(bean.getTitleImage()).override(width, width * 2 / 3).centerCrop().into(holder1.imgNews);
                }

                // The avatar becomes a 15dp square converted to pixels, centered vertically in its
                // LinearLayout parent, and is loaded with the CropCircleTransformation bitmap
                // transform.
                if (TextUtils.isEmpty(bean.getMediaImage())) {
                    holder1.imgHead.setVisibility(View.GONE);
                } else {
                    holder1.imgHead.setVisibility(View.VISIBLE);
                    int width_head = ScreenUtils.dip2px(mContext, 15);
                    LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
                    params_head.setMargins(0, 0, 0, 0);
                    params_head.gravity = Gravity.CENTER_VERTICAL;
                    holder1.imgHead.setLayoutParams(params_head);
                    Glide.with(mContext)
                            .load(bean.getMediaImage())
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(holder1.imgHead);
                }

                // The row view and position are copied into finals so the listener can capture
                // them. The listener is replaced on every bind, so a recycled row reports its
                // current position to the helper along with the constant 1 and the tapped view's
                // id.
                final View finalConvertView = convertView;
                final int num = position;
                holder1.tvNewsEditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("-***************", "onClick---------------------yuxning" + num);
                        clickHelp.onListIemClick(finalConvertView, parent, 1, num, v.getId());
                    }
                });
                // Both branches set a color so that a recycled row does not keep the previous
                // article's title color. When there is no read list, the title keeps whatever
                // color it already had.
                if (read_list != null) {
                    if (read_list.contains(bean.getArticleId())) {
                        holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                    } else {
                        holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                    }
                }


                break;

            case TYPE_2:
                // Uses the same text, label, editor color and avatar handling as the
                // single-picture row, except that the avatar's layout params set no gravity.
                holder3.tvNewsTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

                holder3.tvNewsType.setVisibility(bean.getIsExtend() == 1 ? View.VISIBLE : View.GONE);

                holder3.tvNewsTimer.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());

                holder3.tvNewsEditor.setText(TextUtils.isEmpty(bean.getMediaName()) ? "" : bean.getMediaName());

                int color_type3 = mContext.getResources().getColor(R.color.radiobg_press);
                holder3.tvNewsEditor.setTextColor(color_type3);

                if (TextUtils.isEmpty(bean.getMediaImage())) {
                    holder3.imgHead.setVisibility(View.GONE);
                } else {
                    holder3.imgHead.setVisibility(View.VISIBLE);
                    int width_head = ScreenUtils.dip2px(mContext, 15);
                    LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
                    params_head.setMargins(0, 0, 0, 0);
                    holder3.imgHead.setLayoutParams(params_head);
                    Glide.with(mContext)
                            .load(bean.getMediaImage())
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(holder3.imgHead);
                }

                // The three slots read indexes 0 to 2 of the article's title-image set. Each
                // non-empty URL is loaded at width2 by three fifths of width2, for example 324 by
                // 194 pixels on a 1080-pixel screen (972/5 truncated). An empty URL skips the load
                // and leaves that slot's image untouched.
                List<String> imgSet = bean.getTitleImageSet();

                if (!TextUtils.isEmpty(imgSet.get(0))) {
                    Glide.with(mContext).load(imgSet.get(0))
                            .override(width2, width2 * 3 / 5).centerCrop().into(holder3.imgNews1);
                }

                if (!TextUtils.isEmpty(imgSet.get(1))) {
                    Glide.with(mContext).load(imgSet.get(1))
                            .override(width2, width2 * 3 / 5).centerCrop().into(holder3.imgNews2);
                }

                if (!TextUtils.isEmpty(imgSet.get(2))) {
                    Glide.with(mContext).load(imgSet.get(2))
                            .override(width2, width2 * 3 / 5).centerCrop().into(holder3.imgNews3);
                }

                // Uses the same click wiring as the single-picture row and passes the same
                // constant 1 to the helper.
                final View finalConvertView1 = convertView;
                final int num2 = position;
                holder3.tvNewsEditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickHelp.onListIemClick(finalConvertView1, parent, 1, num2, v.getId());
                    }
                });
                if (read_list != null) {
                    if (read_list.contains(bean.getArticleId())) {
                        holder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                    } else {
                        holder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                    }
                }


                break;
        }

        // The result is the recycled or newly inflated view, now showing the data for position.
        return convertView;
    }

    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the single-picture layout. Its constructor fills the annotated fields through
     * ButterKnife, which fails if any of the listed ids is missing from the view.
     */
    static class ViewHolder1 {
        @Bind(R.id.tv_news_title)
        TextView tvNewsTitle;
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_news_timer)
        TextView tvNewsTimer;
        @Bind(R.id.tv_news_editor)
        TextView tvNewsEditor;
        @Bind(R.id.tv_news_type)
        TextView tvNewsType;
        @Bind(R.id.content_layout)
        LinearLayout contentLayout;
        @Bind(R.id.img_news)
        ImageView imgNews;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the three-picture layout, bound the same way. tvNewsFrom and the three picture
     * ids must all exist in the three-picture layout for binding to succeed.
     */
    static class ViewHolder3 {
        @Bind(R.id.tv_news_title)
        TextView tvNewsTitle;
        @Bind(R.id.img_news1)
        ImageView imgNews1;
        @Bind(R.id.img_news2)
        ImageView imgNews2;
        @Bind(R.id.img_news3)
        ImageView imgNews3;
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_news_timer)
        TextView tvNewsTimer;
        @Bind(R.id.tv_news_editor)
        TextView tvNewsEditor;
        @Bind(R.id.tv_news_from)
        TextView tvNewsFrom;
        @Bind(R.id.tv_news_type)
        TextView tvNewsType;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
