/*
 * Feeds a ListView with collected entries stored as QyyCollectBean. Each row shows the entry's
 * name and its icon, which is loaded with a loading placeholder into a square sized from the
 * screen width. Rows are recycled through a ButterKnife holder kept in the view's tag. Taps on the
 * collect text go to the supplied ListItemClickHelp with the row view, the list, the position and
 * the tapped view's id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.greendao.QyyCollectBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class QYY_Collectdapter extends BaseAdapter {

    private Context mContext;
    private List<QyyCollectBean> list_company;
    private ListItemClickHelp clickHelp;

    public QYY_Collectdapter(Context mContext, List<QyyCollectBean> list_company, ListItemClickHelp clickHelp) {
        this.mContext = mContext;
        this.list_company = list_company;
        this.clickHelp = clickHelp;
    }

    @Override
    public int getCount() {
        return list_company.size();
    }

    @Override
    public Object getItem(int i) {
        // With an empty list this returns the boxed Integer 0 instead of an entry.
        return getCount() > 0 ? list_company.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qyy_collect_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final View finalConvertView = convertView;
        final int num = position;
        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently shows rather than the one it was created for.
        mHolder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                clickHelp.onListIemClick(finalConvertView, parent, num, view1.getId());
            }
        });
        mHolder.titleTv.setText(list_company.get(position).getName());
        // The context must be an Activity for this metrics lookup, which runs again on every row.
        // The square's side is a fifth of the screen width minus 15dp in pixels, for example
        // 1080/5 = 216 less that amount. It gets a 10dp left margin and is centered vertically in
        // the RelativeLayout row.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        width = width / 5 - ScreenUtils.dip2px(mContext, 15);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, width);
        rlp.setMargins(ScreenUtils.dip2px(mContext, 10), 0, 0, 0);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        // FIT_XY stretches the icon to fill the square without keeping its aspect ratio.
        mHolder.faceIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mHolder.faceIv.setLayoutParams(rlp);
        Glide.with(mContext).load(list_company.get(position).getIcon())
                .placeholder(R.drawable.ic_loading).into(mHolder.faceIv);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.face_iv)
        ImageView faceIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.title_collect)
        TextView tvCollect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
