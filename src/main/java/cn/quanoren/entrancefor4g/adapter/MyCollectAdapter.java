/*
 * Shows a list of saved CollectCache entries. Each row shows a title, an abstract cut to 28
 * characters, a creation date and a cancel button. The adapter reads the caller's list on each
 * call. A click on the cancel button passes the row view, the parent, the position and the button
 * id to a ListItemClickHelp. The constructor casts the context to Activity to read the screen
 * width, so it must be given an Activity.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter {

    private Context mContext;
    private List<CollectCache> list;
    private ListItemClickHelp clickHelp;
    private int width;
    private int txtWidth;

    public MyCollectAdapter(Context context, List<CollectCache> list, ListItemClickHelp itemClickHelp) {
        mContext = context;
        this.list = list;
        this.clickHelp = itemClickHelp;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // txtWidth is derived from the full screen width before width is overwritten. txtWidth is
        // the width minus 27 dp in pixels, and width then becomes a quarter of the screen, e.g.
        // 1080 * 25 / 100 = 270.
        width = dm.widthPixels;
        txtWidth = width - ScreenUtils.dip2px(context, 27);
        width = width * 25 / 100;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        // A new row gets a holder stored in its tag; a recycled row reuses that holder, and every
        // text and listener is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_collect_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CollectCache collectBean = list.get(position);
        // Final copies let the anonymous listener report this call's row view and position.
        final View itemView = convertView;
        final int pos = position;
        holder.tvNewsTitle.setText(collectBean.getTitle());
        String str_abs = collectBean.getAbstract();
        // Abstracts over 28 characters keep the first 28 plus "...", so a 40-character abstract
        // shows as 31 characters; shorter ones show unchanged.
        holder.tvCollectContent.setText(str_abs.length() > 28 ? str_abs.substring(0, 28) + "..." : str_abs);
        holder.tvNewsTimer.setText(collectBean.getCreateDate());
        // The id is taken from the cancel button, so the receiver can tell this click apart from
        // other controls that report through the same callback.
        final int id = holder.tvCancleCollect.getId();
        // Reports the whole row and the parent rather than the button, then the position, then
        // the button id (the order MyCollectActivity reads them in).
        holder.tvCancleCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickHelp.onListIemClick(itemView, parent, pos, id);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_news_title)
        TextView tvNewsTitle;
        @Bind(R.id.tv_collect_content)
        TextView tvCollectContent;
        @Bind(R.id.view)
        TextView view;
        @Bind(R.id.tv_news_timer)
        TextView tvNewsTimer;
        @Bind(R.id.tv_cancle_collect)
        TextView tvCancleCollect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
