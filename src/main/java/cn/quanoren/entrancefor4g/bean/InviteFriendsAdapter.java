/*
 * Supplies an AdapterView with rows of invited friends. Each row shows a nickname, a date and a
 * round head image loaded by Glide. getView reuses a recycled row when one is offered and
 * otherwise inflates a new one, caching the child views it finds in a ViewHolder stored as the
 * row's tag. The adapter reads the list it was given on every call, so rows show whatever that
 * list holds at that moment.
 */
package cn.quanoren.entrancefor4g.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.view.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class InviteFriendsAdapter extends BaseAdapter {
    Context context;
    //点击事件
    private ListItemClickHelp clickHelp;
    private int width;
    /**
     * 用户信息的集合
     */
    private List<InviteFriendsBean.PeopleMessage> peopleMessagesList;

    public InviteFriendsAdapter(Context context, List<InviteFriendsBean.PeopleMessage> peopleMessagesList, ListItemClickHelp clickHelp) {
        this.context = context;
        this.peopleMessagesList = peopleMessagesList;
        this.clickHelp = clickHelp;
        // Computed once from ScreenUtils.dip2px with 15 and used below as both the width and the
        // height of the Glide override, so every head image is requested at the same square size.
        width = ScreenUtils.dip2px(context, 15);
    }

    @Override
    public int getCount() {
        // A null list makes this throw NullPointerException, so the constructor must be given a
        // non-null list.
        return peopleMessagesList.size();
    }

    @Override
    public Object getItem(int i) {
        return peopleMessagesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHoler;
        // Only a fresh row pays for inflation and findViewById; a recycled convertView already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            viewHoler = new ViewHolder();
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.invite_friend_list_simple, null);
            viewHoler.circle_title = (CircleImageView) convertView.findViewById(R.id.circle_image);
            viewHoler.tv_title = (TextView) convertView.findViewById(R.id.tv_title_add);
            viewHoler.tv_time = (TextView) convertView.findViewById(R.id.tv_title_add_time);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
        }
         InviteFriendsBean.PeopleMessage bean = peopleMessagesList.get(i);
        // TextUtils.isEmpty treats null and empty alike, so a missing nickname or date shows blank
        // instead of the text null.
        viewHoler.tv_title.setText(TextUtils.isEmpty(bean.getNickName()) ? "" : bean.getNickName());
        viewHoler.tv_time.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());
        // Glide loads the head image at the override size, crops it to a circle with
        // CropCircleTransformation, then sets it into the CircleImageView.
        Glide.with(context)
                .load(bean.getHeadImage())
                .override(width, width)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(viewHoler.circle_title);

        return convertView;
    }


    /**
     * Holds the three child views found once per inflated row, so later binds skip the lookups.
     */
    public class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        CircleImageView circle_title;
    }

}
