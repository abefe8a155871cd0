/*
 * Feeds a ListView with QyyJingXuanBean items in the qyy_recommend_item layout, each showing a
 * square icon, a name and a collect label. getView recycles rows through a ViewHolder filled by
 * plain findViewById, reads the collect state from the parallel isCollect list at the same
 * position, and sizes the icon in proportion to the screen width. A tap on the collect label goes
 * to the ListItemClickHelp callback with row, parent, position and the label's id. The caller owns
 * both lists and keeps them the same length.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.QyyJingXuanBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;

import com.bumptech.glide.Glide;

import java.util.List;

public class QYY_RecommendAdapter extends BaseAdapter {
    private List<QyyJingXuanBean> list_company ;
    /**
     * Parallel to list_company by index; getView reads it for every position it shows.
     */
    private List<Boolean> isCollect ;
    private Context mContext;
    private ListItemClickHelp clickHelp;

    public QYY_RecommendAdapter(Context context, List<QyyJingXuanBean> list_company , List<Boolean> isCollect,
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
    public Object getItem(int position) {
        return list_company.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id.
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder ;
        // The three views are looked up once when the row is inflated and kept in the holder
        // stored as the view's tag.
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.qyy_recommend_item,null);
            holder.face_iv = (ImageView)view.findViewById(R.id.face_iv);
            holder.title_tv = (TextView)view.findViewById(R.id.title_tv);
            holder.title_collect_recommend = (TextView)view.findViewById(R.id.title_collect_recommend);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        /* 在收藏按钮上呈现"已收藏"的状态 */
        if(isCollect.get(position)){
            holder.title_collect_recommend.setText("已收藏");
            holder.title_collect_recommend.setTextColor(Color.parseColor("#b3b3b3"));
        }else{
            holder.title_collect_recommend.setText("收藏");
            holder.title_collect_recommend.setTextColor(Color.parseColor("#4d4d4d"));
        }

        holder.title_tv.setText(list_company.get(position).getName());
        /** 获取屏幕宽度 */
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Read from the Activity's window, so the context passed in must be an Activity.
        int screenWidth = dm.widthPixels;
        /** 设置 ImageView 的宽高 */
        int imgWidth = screenWidth*130 / 1080 ;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth,imgWidth);
        holder.face_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.face_iv.setLayoutParams(params);
        // Glide shows ic_loading until the icon loads and replaces any request the recycled view
        // still had.
        Glide.with(mContext).load(list_company.get(position).getIcon()).placeholder(R.drawable.ic_loading).into(holder.face_iv);

        final int finalPosition = position;
        final View clickView = view ;
        final int id = holder.title_collect_recommend.getId();
        //item子条目中的控件要监听到ListView的事件
        holder.title_collect_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickHelp.onListIemClick(clickView,parent, finalPosition,id);
            }
        });
        return view;
    }
    /**
     * Caches the three row views found in getView.
     */
    class ViewHolder{
        ImageView face_iv ;
        TextView title_tv ;
        TextView title_collect_recommend ;
    }

}
