/*
 * Feeds a list view with news items and groups them under category headers. getView reuses rows
 * through a ViewHolder tag and uses needTitle to decide whether the row opens a new category. It
 * also sizes and loads the thumbnail, shows the up and down counts, and wires the two vote icons
 * to the shared ListItemClickHelp with the row position and the id of the tapped icon. getCount
 * and getItem tolerate a null list, and needTitle relies on getItem returning null past the end.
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

public class XinwenHuiAdapter extends BaseAdapter{
        private Context mContext;//上下文
        private List<XinwenHuiBean> mData;//数据集合
        private LayoutInflater mLayoutInflater;//布局装载器对象
        private ListItemClickHelp clickHelp;
        private String showTime;

        /**
         * The context must be an Activity, because getView casts it to read the screen width; the
         * inflater is created once here and reused for every row.
         */
        public XinwenHuiAdapter(Context pContext, List<XinwenHuiBean> pData,ListItemClickHelp clickHelp){
            this.mContext=pContext;
            this.mData=pData;
            this.clickHelp= clickHelp;
            mLayoutInflater = LayoutInflater.from(mContext);//创建布局装载器
        }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.xinwen_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        XinwenHuiBean itemEntity = (XinwenHuiBean)getItem(position);
        // A header is shown on the first row and wherever the category differs from the row above.
        // For categories A, A, B, rows 0 and 2 get the header, and row 1 shows the plain divider
        // view instead.
        if (needTitle(position)) {
            viewHolder.title.setText(itemEntity.getCategory());
            viewHolder.xinwenClass.setVisibility(View.VISIBLE);
            viewHolder.viewTitle.setVisibility(View.GONE);
        } else {
            viewHolder.viewTitle.setVisibility(View.VISIBLE);
            viewHolder.xinwenClass.setVisibility(View.GONE);
        }
        viewHolder.tvNewstitle.setText(itemEntity.getTitle());

        // The thumbnail is 3/10 of the screen width with a 3:2 ratio: on a 1080-pixel-wide screen
        // it is 324 by 216 pixels, with 10dp margins above and below.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int width = screenWidth * 3 / 10;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 2 / 3);
        params.setMargins(0, ScreenUtils.dip2px(mContext, 10), 0, ScreenUtils.dip2px(mContext, 10));
        viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.imgNews.setLayoutParams(params);
        // An image value equal to the bare media host address means the item has no picture, so
        // the thumbnail is hidden. Otherwise it is made visible again for reused rows and loaded
        // from the size-adjusted URL with a loading placeholder.
        if(itemEntity.getImg().equals("http://media.example/")) {
            viewHolder.imgNews.setVisibility(View.GONE);
        } else {
            viewHolder.imgNews.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(BaseAdapterHelper.getURLWithSize(itemEntity.getImg())).placeholder(R.drawable.ic_loading).into(viewHolder.imgNews);
        }

        viewHolder.tvNewsIntro.setText(itemEntity.getIntro());
        // The introduction text is filled in, but the view is always hidden in this list.
        viewHolder.tvNewsIntro.setVisibility(View.GONE);
        // The row view, position and icon ids are copied into locals so the click listeners below
        // capture this row's values.
        final View views = convertView;
        int p = position;
        int del_drug = viewHolder.idHand.getId();
        viewHolder.tv_ding_num.setText(itemEntity.getU());
        viewHolder.tvCaiNum.setText(itemEntity.getD());
        // Tapping either icon forwards the row, parent, position and that icon's id, which lets
        // the one callback tell the up vote from the down vote.
        viewHolder.idHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickHelp.onListIemClick(views,parent,p,del_drug);
            }
        });
        int caiId = viewHolder.idHandCai.getId();
        viewHolder.idHandCai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickHelp.onListIemClick(views, parent, p, caiId);
                    }
                });
        return convertView;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing when there is no list or the position is past the end.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.view_title)
        View viewTitle;
        @Bind(R.id.xinwen_class)
        LinearLayout xinwenClass;
        @Bind(R.id.tv_newstitle)
        TextView tvNewstitle;
        @Bind(R.id.tv_newsfrom)
        TextView tvNewsfrom;
        @Bind(R.id.id_hand)
        ImageView idHand;
        @Bind(R.id.tv_ding_num)
        TextView tv_ding_num;
        @Bind(R.id.ding_layout)
        LinearLayout dingLayout;
        @Bind(R.id.id_hand_cai)
        ImageView idHandCai;
        @Bind(R.id.tv_cai_num)
        TextView tvCaiNum;
        @Bind(R.id.cai_layout)
        LinearLayout caiLayout;
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.tv_news_intro)
        TextView tvNewsIntro;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
        /**
         * Returns true for position 0, false for negative positions, and otherwise whether the
         * item's category equals that of the first item in the list.
         */
        private boolean isShowTime(int position){
            boolean result = true;
            if (position == 0) {
                result = true;
            }else if (position < 0) {
                result = false;
            }else{
                XinwenHuiBean currentEntity = (XinwenHuiBean)getItem(position);
                XinwenHuiBean lastEntity = mData.get(0);
                result =  currentEntity.getCategory().equals(lastEntity.getCategory());
            }
            return result;
        }

    /**
     * A missing item or a null category on either row means no header.
     */
    private boolean needTitle(int position) {
        boolean result = true;
        if (position == 0) {
            result = true;
        } else if (position < 0) {
            result = false;
        } else {
            XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);
            XinwenHuiBean lastEntity = (XinwenHuiBean) getItem(position - 1);
            if (currentEntity == null || lastEntity == null) {
                result = false;
            } else {
                String currTitle = currentEntity.getCategory();
                String lastTitle = lastEntity.getCategory();
                if (lastTitle == null || currTitle == null) {
                    result = false;
                } else {
                    result = currTitle.equals(lastTitle) ? false : true;
                }
            }
        }
        return result;
    }

}
