/*
 * Fills each art_comment_item row with the poster's nickname, the time and the text, and loads
 * their head image into the row's avatar.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.CommenListBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommentAdapter extends QuickAdapter<CommenListBean> {

    public CommentAdapter(Context mContext, List<CommenListBean> list) {
        super(mContext, R.layout.art_comment_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CommenListBean bean) {
        helper.setText(R.id.comment_name, bean.getNickName()).setText(R.id.comment_time, bean.getCreateDate())
                .setText(R.id.comment_content, bean.getContent());
        // Glide loads the avatar as given, with no placeholder and no circle crop, unlike the
        // helper's setImageCircle2.
        Glide.with(context).load(bean.getHeadImage()).into((ImageView) helper.getView(R.id.comment_head));
    }
}
