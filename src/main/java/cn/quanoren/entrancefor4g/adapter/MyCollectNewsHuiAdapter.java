/*
 * A plain BaseAdapter over the caller's list. It inflates my_collect_zheng_qi_item only when no
 * row can be recycled, fills the title, intro and date from the XinwenHuiBean, and binds the
 * cancel listener again each time a row is drawn.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;

import java.util.List;

/**
 * Favourited digest items (FragmentToNewsHui, FavoriteList) in the favourites row; its cancel button reports
 * (row, parent, position, button id) through ListItemClickHelp, as the other favourites tabs do.
 */
public class MyCollectNewsHuiAdapter extends BaseAdapter {

    private Context mContext;
    private List<XinwenHuiBean> list;
    private ListItemClickHelp clickHelp;

    public MyCollectNewsHuiAdapter(Context context, List<XinwenHuiBean> list, ListItemClickHelp clickHelp) {
        mContext = context;
        this.list = list;
        this.clickHelp = clickHelp;
    }

    @Override
    public int getCount() {
        // Reads the list's size on each call, so items the caller removes vanish after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are removed from the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_collect_zheng_qi_item, parent, false);
        }
        // A final copy of the row, so the click listener can hand it to the helper.
        final View itemView = convertView;
        XinwenHuiBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_news_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_collect_content)).setText(bean.getIntro());
        ((TextView) convertView.findViewById(R.id.tv_news_timer)).setText(bean.getArticleDate());
        // Set anew on every draw, so a recycled row reports its current position and not the one
        // it was first built for.
        convertView.findViewById(R.id.tv_cancle_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHelp.onListIemClick(itemView, parent, position, v.getId());
            }
        });
        return convertView;
    }
}
