/*
 * Feeds a ListView with QyyListBean rows, each showing an icon, a name, an intro and a collect
 * label. getView inflates or recycles a row whose ViewHolder is filled by ButterKnife, then reads
 * the bean and the Boolean at the same index in the parallel isCollect list. Taps on the collect
 * label are not handled here; they go to the ListItemClickHelp callback with the row, the parent,
 * the position and the label's id. Both lists are kept by reference, so the caller's later changes
 * to them show when the list next redraws.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import cn.quanoren.entrancefor4g.bean.QyyListBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class QYY_ListAdapter extends BaseAdapter {
    private List<QyyListBean> list_company ;
    /**
     * Parallel to list_company: entry i says whether row i is collected, so it must hold at least
     * as many entries as list_company.
     */
    private List<Boolean> isCollect ;
    private Context mContext;

    private ListItemClickHelp clickHelp;

    public QYY_ListAdapter(Context context,List<QyyListBean> list_company,List<Boolean> isCollect,
                           ListItemClickHelp callBack) {
        mContext = context;
        this.list_company = list_company ;
        this.isCollect = isCollect ;
        clickHelp = callBack;
    }

    @Override
    public int getCount() {
        return list_company.size();
    }

    @Override
    public Object getItem(int i) {
        return list_company.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder ;
        // A null view means there is nothing to recycle; the new holder goes into the tag so later
        // calls with this view skip the lookups.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.qyy_rank_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        /* 在收藏按钮上呈现"已收藏"的状态 */
        if(isCollect.get(i)){
            holder.tvCollect.setTextColor(Color.parseColor("#b3b3b3"));
            holder.tvCollect.setText("已收藏");
        }else{
            holder.tvCollect.setText("收藏");
            holder.tvCollect.setTextColor(Color.parseColor("#4d4d4d"));
        }

        holder.tvIntro.setText(list_company.get(i).getIntro());

        //子条目要监听到ListView的事件
        final View vv = view ;
        final int finalPosition = i;
        final int id = holder.tvCollect.getId();
        // The listener is replaced on every call, so a recycled label reports the position it
        // shows now, not the one it was inflated for.
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHelp.onListIemClick(vv,viewGroup,finalPosition,id);
            }
        });

        holder.titleTv.setText(list_company.get(i).getName());

        /** 获取屏幕宽度 */
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        /** 设置 ImageView 的宽高 */
        int imgWidth = (screenWidth/5) - ScreenUtils.dip2px(mContext,15);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
        params.setMargins(ScreenUtils.dip2px(mContext,10),0,0,0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.faceIv.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.faceIv.setLayoutParams(params);

        // Glide shows ic_loading until the icon arrives and, on a recycled ImageView, drops the
        // request made for the row's earlier item.
        Glide.with(mContext).load(list_company.get(i).getIcon()).placeholder(R.drawable.ic_loading).into(holder.faceIv);
        return view;
    }

    /**
     * Holds one row's views, filled once per inflated row through ButterKnife.bind and the
     * matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.face_iv)
        ImageView faceIv;

        @Bind(R.id.title_tv)
        TextView titleTv;

        @Bind(R.id.title_collect)
        TextView tvCollect;

        @Bind(R.id.tv_intro)
        TextView tvIntro ;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
