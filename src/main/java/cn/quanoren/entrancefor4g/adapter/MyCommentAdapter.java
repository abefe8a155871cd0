/*
 * Supplies an AdapterView with one row per MyCommenBean, showing the article title, the comment
 * content and the time, plus two clickable text views. getView inflates my_comment_item only when
 * no row is offered for reuse, and keeps the bound ViewHolder in the row's tag. A click on either
 * text view goes to the ListItemClickHelp given at construction, together with the row view, its
 * parent, the position and the clicked view's id. That lets one callback serve both actions.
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
import cn.quanoren.entrancefor4g.bean.MyCommenBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;

import java.util.List;

public class MyCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyCommenBean> list;
    private int width;
    private ListItemClickHelp clickHelp;

    public MyCommentAdapter(Context mContext, List<MyCommenBean> list, ListItemClickHelp clickHelp) {
        this.mContext = mContext;
        this.list = list;
        this.clickHelp = clickHelp;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;   // 屏幕宽（像素，如：480px）
        width = screenWidth * 25 / 100;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an id follows the slot rather than the bean when
        // the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle. Otherwise the holder stored in the tag at
        // inflation is reused, which skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.my_comment_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyCommenBean myCommenBean = list.get(i);
        holder.articleContent.setText(myCommenBean.getContent());
        holder.tvTimer.setText(myCommenBean.getCreateDate());
        final View itemView = view;
        final int pos = i;
        // Both listeners are set again on every call so that the captured pos matches the row's
        // current position after recycling. The passed view id tells the callback which of the two
        // text views was tapped.
        final int id = holder.tvReadYuan.getId();
        holder.tvReadYuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHelp.onListIemClick(itemView, viewGroup, pos, id);
            }
        });
        holder.articleTitle.setText(myCommenBean.getArticleTitle());
        final int id_delet = holder.tvDelet.getId();
        holder.tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHelp.onListIemClick(itemView, viewGroup, pos, id_delet);
            }
        });
        return view;
    }

    static
    class ViewHolder {
        @Bind(R.id.articleTitle)
        TextView articleTitle;
        @Bind(R.id.articleContent)
        TextView articleContent;
        @Bind(R.id.tv_timer)
        TextView tvTimer;
        @Bind(R.id.tv_read_yuan)
        TextView tvReadYuan;
        @Bind(R.id.tv_delet)
        TextView tvDelet;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
