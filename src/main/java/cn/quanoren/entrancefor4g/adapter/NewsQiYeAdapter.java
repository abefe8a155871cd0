/*
 * Feeds a list view with ArticleListBean items, drawing each item in one of two row layouts. Items
 * whose image count is exactly 3 use the three-image layout with ViewHolder3, and all others use
 * the single-image layout with ViewHolder1. getView inflates a row once and keeps its holder in
 * the view tag. On reuse it only rebinds text, visibility, colours and Glide image loads. Image
 * sizes come from the screen width read in the constructor. Taps on the editor label go to the
 * supplied ListItemClickHelp, and titles whose article id is in read_list are coloured black888
 * rather than black3.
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
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.view.linker_builder.Link;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewsQiYeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference, not copied, so getCount, getItem and getView read the caller's current
     * list.
     */
    private List<ArticleListBean> list_article;
    /**
     * Ids of articles already read. It stays null with the first constructor, and then getView
     * never sets title colours.
     */
    private List<String> read_list;
    private ListItemClickHelp clickHelp;
    /**
     * Thumbnail widths in pixels: 25% and 30% of the screen width.
     */
    private int width,width2;
    /**
     * Keyword highlight built only by the last constructor: red text with no underline.
     */
    private Link no2;
    private String keyWords="";

    /**
     * Variant without a read list, so read_list stays null.
     */
    public NewsQiYeAdapter(Context mContext, List<ArticleListBean> list_article,
		    ListItemClickHelp clickHelp){
        this.mContext = mContext;
        this.list_article = list_article;
        this.clickHelp = clickHelp;
        // Every constructor casts mContext to Activity to read the display metrics, so a context
        // that is not an Activity throws ClassCastException here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Integer arithmetic truncates; on a 1080-pixel-wide screen width is 270 and width2 is
        // 324.
        width = screenWidth * 25 / 100;
        width2 = screenWidth *3/10;
    }

    public NewsQiYeAdapter(Context mContext, List<ArticleListBean> list_article,
                           List<String> read_list,
		    ListItemClickHelp clickHelp) {
        this.mContext = mContext;
        this.list_article = list_article;
        this.read_list = read_list;
        this.clickHelp = clickHelp;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        width = screenWidth * 25 / 100;
        width2 = screenWidth *3/10;
    }
    /**
     * Also records keyWords and builds the no2 highlight from them.
     */
    public NewsQiYeAdapter(Context mContext, List<ArticleListBean> list_article,
                           List<String> read_list,
		    ListItemClickHelp clickHelp,String keyWords) {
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
        int screenWidth = dm.widthPixels;
        width = screenWidth * 25 / 100;
        width2 = screenWidth *3/10;
    }

    /**
     * View-type codes returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    private List<Tag> mTags;

    @Override
    public int getItemViewType(int position) {
        return list_article.get(position).getImageCount() == 3 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder1 = null;
        ViewHolder3 holder3 = null;
        int type = getItemViewType(position);

        // A fresh row is inflated and its holder, filled by ButterKnife, is stored as the tag; a
        // reused row simply returns that tag.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type1_ye, null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_newsitem_type3_qi, null);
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

        // Past this point only the holder matching type is non-null.
        final ArticleListBean bean = list_article.get(position);
        switch (type) {
            case TYPE_1:
		    holder1.tvNewsTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
		    // An isExtend of 1 shows the type label and hides the source label; any other value
		    // does the reverse, so exactly one of the two is visible.
		    holder1.tvNewsType.setVisibility(bean.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
		    holder1.tvNewsFrom.setVisibility(bean.getIsExtend() == 1 ? View.GONE : View.VISIBLE);
		    // Single-image rows put a fixed label before the source text; three-image rows below
		    // show the source bare.
		    holder1.tvNewsFrom.setText(TextUtils.isEmpty(bean.getSource()) ? "" : "来源："+bean.getSource());
		    holder1.tvNewsTimer.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());
		    holder1.tvNewsEditor.setText(TextUtils.isEmpty(bean.getMediaName()) ? "" : bean.getMediaName());
                    int c = mContext.getResources().getColor(R.color.radiobg_press);
                    holder1.tvNewsEditor.setTextColor(c);

		    // With no title image the thumbnail is set to GONE, not merely left empty.
		    if (TextUtils.isEmpty(bean.getTitleImage())) {
			    holder1.imgNews.setVisibility(View.GONE);
		    } else {
			    holder1.imgNews.setVisibility(View.VISIBLE);
			    // Requested at width by two thirds of width and center-cropped; for example 270 by
			    // 180 pixels.
			    Glide.with(mContext)
					    .load(bean.getTitleImage())
					    .override(width, width*2/3)
					    .centerCrop()
					    .into(holder1.imgNews);
		    }
		    if (TextUtils.isEmpty(bean.getMediaImage())) {
			    holder1.imgHead.setVisibility(View.GONE);
		    } else {
			    holder1.imgHead.setVisibility(View.VISIBLE);

			    // The head icon is forced to a square of dip2px(15f) pixels with zero margins and
			    // vertical centering. The three-image branch sets the same size but no gravity.
			    int width_head = ScreenUtils.dip2px(mContext, 15f);
			    LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
			    params_head.setMargins(0, 0, 0, 0);
			    params_head.gravity = Gravity.CENTER_VERTICAL;
			    holder1.imgHead.setLayoutParams(params_head);

			    Glide.with(mContext)
					    .load(bean.getMediaImage())
					    .bitmapTransform(new CropCircleTransformation(mContext))
					    .into(holder1.imgHead);
		    }
		    // The row view and the editor's id are captured as finals for the listener. The
		    // callback receives the row, the parent, the position and that id, so it can tell
		    // which child was tapped.
		    final View view = convertView;
		    final int id = holder1.tvNewsEditor.getId();
		    holder1.tvNewsEditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
				clickHelp.onListIemClick(view, parent, position, id);
                        }
                    });
                    // Titles are recoloured only when a read list was given: black888 if it
                    // contains the article id, otherwise black3.
                    if(read_list != null){
                        if(read_list.contains(bean.getArticleId())){
                            holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                        }
                        else {
                            holder1.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                        }
                    }
                    break;
                case TYPE_2:
                    holder3.tvNewsTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                    holder3.tvNewsType.setVisibility( bean.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                    holder3.tvNewsFrom.setVisibility( bean.getIsExtend() == 1 ? View.GONE : View.VISIBLE);
                    holder3.tvNewsFrom.setText(TextUtils.isEmpty(bean.getSource()) ? "" : bean.getSource());
                    holder3.tvNewsTimer.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());
                    holder3.tvNewsEditor.setText(TextUtils.isEmpty(bean.getMediaName()) ? "" : bean.getMediaName());
                    int d = mContext.getResources().getColor(R.color.radiobg_press);
                    holder3.tvNewsEditor.setTextColor(d);
                    if (TextUtils.isEmpty(bean.getMediaImage())) {
                        holder3.imgHead.setVisibility(View.GONE);
                    } else {
                        holder3.imgHead.setVisibility(View.VISIBLE);
                        int width_head = ScreenUtils.dip2px(mContext,15f);
                        LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
                        params_head.setMargins(0, 0, 0, 0);
                        holder3.imgHead.setLayoutParams(params_head);

                        Glide.with(mContext)
				.load(bean.getMediaImage())
				.bitmapTransform(new CropCircleTransformation(mContext))
				.into(holder3.imgHead);
                    }

                    // Assumes titleImageSet has at least three entries whenever imageCount is 3,
                    // since get(0) to get(2) throw otherwise. An empty entry skips the load for
                    // that slot.
                    List<String> imgSet = bean.getTitleImageSet();
                    if (!TextUtils.isEmpty(imgSet.get(0))) {
                        // Each slot loads at width2 by three fifths of width2; for example 324 by
                        // 194 pixels, with 194.4 truncated.
                        Glide.with(mContext)
				.load(imgSet.get(0))
				.override(width2, width2 * 3 / 5)
				.centerCrop()
				.into(holder3.imgNews1);
                    }
                    if (!TextUtils.isEmpty(imgSet.get(1))) {
                        Glide.with(mContext)
				.load(imgSet.get(1))
				.override(width2, width2 * 3 / 5)
				.centerCrop()
				.into(holder3.imgNews2);
                    }
                    if (!TextUtils.isEmpty(imgSet.get(2))) {
                        Glide.with(mContext)
				.load(imgSet.get(2))
				.override(width2, width2 * 3 / 5)
				.centerCrop()
				.into(holder3.imgNews3);
                    }
		    final View views = convertView;
		    final int id_ = holder3.tvNewsEditor.getId();
		    // Same forwarding as the single-image branch, using this row and this editor id.
		    holder3.tvNewsEditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
				clickHelp.onListIemClick(views, parent, position, id_);
                        }
                    });

                    if(read_list != null){
                        if(read_list.contains(bean.getArticleId())){
                            holder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black888));
                        }
                        else{
                            holder3.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.black3));
                        }
                    }
                    break;
            }
        return convertView;
    }

    static class ViewHolder1 {
        @Bind(R.id.tv_news_title)
        TextView tvNewsTitle;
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
        @Bind(R.id.content_layout)
        LinearLayout contentLayout;
        @Bind(R.id.img_news)
        ImageView imgNews;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the three-image layout, built the same way, with three image slots and no content
     * layout.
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
