package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.CommenListBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommenListBean> list;

    public CommentAdapter(Context mContext, List<CommenListBean> list) {
        this.mContext = mContext;
        this.list = list;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.art_comment_item, viewGroup, false);
        }
        CommenListBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.comment_name)).setText(bean.getNickName());
        ((TextView) view.findViewById(R.id.comment_time)).setText(bean.getCreateDate());
        ((TextView) view.findViewById(R.id.comment_content)).setText(bean.getContent());
        Glide.with(mContext).load(bean.getHeadImage()).into((ImageView) view.findViewById(R.id.comment_head));
        return view;
    }
}
