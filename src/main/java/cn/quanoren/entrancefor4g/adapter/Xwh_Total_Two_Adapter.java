/*
 * Fills rows of a news list from a mixed list of objects, and only XinwenHuiBean items get their
 * content drawn. getView recycles rows through ViewHolder, which inflates its own layout and binds
 * its widgets. It shows a category header when needTitle finds the category changed from the
 * previous item and a date strip when isShowTime2 accepts the position, then sizes and loads a
 * right-aligned thumbnail with Glide. The helpers read neighbouring items through mData or
 * getItem, so they expect XinwenHuiBean objects around the position. The context must be an
 * Activity, because getView casts it to read display metrics.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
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
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class Xwh_Total_Two_Adapter extends BaseAdapter {

    private ListItemClickHelp clickHelp;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Object> mData;
    /**
     * Holds the item of the latest getView call; it is shared across calls and only meaningful
     * during one of them.
     */
    Object bean;

    public Xwh_Total_Two_Adapter(Context pContext, List<Object> pData, ListItemClickHelp clickHelp) {

        this.mContext = pContext;
        this.mData = pData;
        this.clickHelp = clickHelp;

        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflation happens in ViewHolder's field initializer, so the new holder already owns
            // its row view.
            convertView = viewHolder.view;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bean = mData.get(position);
        // This reset comes first because a recycled row may still show the date strip from an
        // earlier item. Rows for other object types get only this reset and otherwise keep
        // whatever the recycled view showed before.
        viewHolder.linerarShowtime.setVisibility(View.GONE);
        if (bean instanceof XinwenHuiBean) {
            viewHolder.xwContent.setVisibility(View.VISIBLE);
            viewHolder.newsHomeimg.setVisibility(View.GONE);
            XinwenHuiBean itemEntity = (XinwenHuiBean) mData.get(position);

            // Position 0 always gets a header, and later rows get one only when their category
            // differs from the previous item's; for example, categories A, A, B put headers on
            // rows 0 and 2.
            if (needTitle(position)) {
                //写入类别
                viewHolder.title.setText(itemEntity.getCategory());

                viewHolder.xinwenClass.setVisibility(View.VISIBLE);

            } else {
                viewHolder.xinwenClass.setVisibility(View.GONE);
            }

            //先判断显示
            if (isShowTime2(position)) {
                viewHolder.showTime.setText(((XinwenHuiBean) bean).getArticleDate());
                viewHolder.linerarShowtime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.linerarShowtime.setVisibility(View.GONE);
            }

            viewHolder.tvNewstitle.setText(itemEntity.getTitle());
            viewHolder.tvZanNum.setText(" ");
            viewHolder.tvNewsIntro.setVisibility(View.GONE);
            // Intros longer than 26 characters are cut to their first 26, and shorter ones are
            // kept whole.
            viewHolder.tvNewsIntro.setText(itemEntity.getIntro().length()
                    > 26 ? itemEntity.getIntro().substring(0, 26) : itemEntity.getIntro());
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;

            // The thumbnail is 3/11 of the screen width at a 4:3 ratio, using integer division; a
            // 1080-pixel screen gives 3240/11 = 294 wide and 882/4 = 220 high.
            int width = (screenWidth * 3) / 11;
            int height = (width * 3) / 4;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.setMargins(0, ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 10));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imgNews.setLayoutParams(params);
            // An image URL equal to this literal is treated as no image and the thumbnail is
            // hidden. getImg must not return null at this point.
            if (itemEntity.getImg().equals("http://news-images.example/")) {
                viewHolder.imgNews.setVisibility(View.GONE);
            } else {
                viewHolder.imgNews.setVisibility(View.VISIBLE);
                // The URL goes through BaseAdapterHelper.getURLWithSize before loading, and a
                // loading drawable is shown until the image arrives.
                Glide.with(mContext).load(BaseAdapterHelper.getURLWithSize(itemEntity.getImg())).placeholder(R.drawable.ic_loading).into(viewHolder.imgNews);
            }
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.show_time)
        TextView showTime;
        @Bind(R.id.linerar_showtime)
        LinearLayout linerarShowtime;
        @Bind(R.id.news_homeimg)
        ImageView newsHomeimg;
        @Bind(R.id.diver_top)
        View diverTop;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.xinwen_class)
        LinearLayout xinwenClass;
        @Bind(R.id.tv_newstitle)
        TextView tvNewstitle;
        @Bind(R.id.tv_news_intro)
        TextView tvNewsIntro;
        @Bind(R.id.linear_title)
        RelativeLayout linearTitle;
        @Bind(R.id.tv_zanNum)
        TextView tvZanNum;
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.xw_content)
        LinearLayout xwContent;

        /**
         * Field initializers run before the constructor body, so view is inflated from the outer
         * adapter's context before ButterKnife.bind reads it. This depends on the holder being an
         * inner class with access to mContext.
         */
        View view = LayoutInflater.from(mContext).inflate(R.layout.xwh_total_item, null);

        ViewHolder() {
            ButterKnife.bind(this, view);
        }
    }

    private boolean needTimer(int position) {
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        } else {

            XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);
            XinwenHuiBean previousEntity = (XinwenHuiBean) getItem(position - 1);

            if (currentEntity == null || previousEntity == null) {
                return false;
            }

            String currentTitle = currentEntity.getCreateTime();
            String previousTitle = previousEntity.getCreateTime();

            if (previousTitle == null || currentTitle == null) {
                return false;
            }

            return !currentTitle.equals(previousTitle);
        }
    }

    /**
     * A failed cast on a non-XinwenHuiBean neighbour, or any other failure while fetching, is
     * caught and means no header. A null item or a null category also gives false.
     */
    private boolean needTitle(int position) {
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        } else {
            XinwenHuiBean currentEntity;
            XinwenHuiBean previousEntity;
            try {
                currentEntity = (XinwenHuiBean) mData.get(position);
                previousEntity = (XinwenHuiBean) mData.get(position - 1);

                if (currentEntity == null || previousEntity == null) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

            String currentTitle = currentEntity.getCategory();
            String previousTitle = previousEntity.getCategory();

            if (previousTitle == null || currentTitle == null) {
                return false;
            }

            return !currentTitle.equals(previousTitle);
        }
    }

    /**
     * Only the current item counts here. Position 0 always shows the date, and any other position
     * shows it only when its category equals the fixed string compared below; a null category
     * would throw.
     */
    private boolean isShowTime2(int position) {
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        } else {

            XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);

            String currentTitle = currentEntity.getCategory();

            if (!currentTitle.equals("时政")) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item when the list changes.
        return position;
    }
}
