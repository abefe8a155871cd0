/*
 * Lists LifeCate categories with two alternating row layouts: even positions inflate
 * life_circle_item2 and odd positions life_circle_item2_leftimg. Each row loads the category image
 * and turns the category's keys into checked Tag objects shown in a TagListView. Tapping a tag
 * starts LifeCircleResultActivity with the tag's title under "Key". Because two view types are
 * declared, the list only hands back a recycled view of the same type, and this is what makes the
 * holder cast in getView match.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.LifeCate;
import cn.quanoren.entrancefor4g.ui.LifeCircleResultActivity;
import cn.quanoren.entrancefor4g.view.tag.Tag;
import cn.quanoren.entrancefor4g.view.tag.TagListView;
import cn.quanoren.entrancefor4g.view.tag.TagView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片左右布局出现
 */
public class LifeCircleAdapter2 extends BaseAdapter {
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 2 and 4 give TYPE_1, and positions 1 and 3 give TYPE_2.
        int p = position % 2;
        return p == 0 ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType returns, here 0 and 1.
        return 2;
    }

    private Context mContext;
    private List<LifeCate> CatList;
    /**
     * A fresh list replaces this field on every getView call, and only the row being bound reads
     * it.
     */
    private List<Tag> mTags;
    private int[] ic=new int[]{R.drawable.life_02,R.drawable.life_01,R.drawable.life_03,R.drawable.life_04};

    /**
     * catList must not be null, because getCount reads its size directly.
     */
    public LifeCircleAdapter2(Context mContext, List<LifeCate> catList) {
        this.mContext = mContext;
        CatList = catList;
    }

    @Override
    public int getCount() {
        return CatList.size();
    }

    @Override
    public Object getItem(int position) {
        return CatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder that matches the row's type is assigned; the other one stays null and is
        // not used.
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            // A new row is inflated with the layout for its type, and the matching holder is
            // stored in its tag.
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.life_circle_item2, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.life_circle_item2_leftimg, null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            // The cast holds only because recycling keeps to one view type, so the tag is the
            // matching holder class.
            switch (type) {
                case TYPE_1:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        //赋值
        switch (type) {
            case TYPE_1:
                Glide.with(mContext).load(CatList.get(position).getImg()).placeholder(R.drawable.ic_loading).into(holder.imgCate);
                //数据初始化
                mTags = new ArrayList<>();
                // Each key becomes one checked Tag whose id is its index, so a category with three
                // keys gets tag ids 0, 1 and 2.
                for (int i = 0;  i < CatList.get(position).getKeys().size(); i++){
                    Tag tag = new Tag();
                    tag.setId(i);
                    tag.setChecked(true);
                    tag.setTitle(CatList.get(position).getKeys().get(i));
                    mTags.add(tag);
                }

                holder.mTagListView.setTags(mTags);
                // The listener reads the clicked tag's title instead of the position, so it needs
                // nothing from the enclosing call.
                holder.mTagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
                    @Override
                    public void onTagClick(TagView tagView, Tag tag) {
                        Intent intent=new Intent(mContext,LifeCircleResultActivity.class);
                        intent.putExtra("Key",tag.getTitle());
                        mContext.startActivity(intent);

                    }
                });
                break;
            // The same steps as TYPE_1 are run against the second holder's image and tag list.
            case TYPE_2:
                Glide.with(mContext).load(CatList.get(position).getImg()).placeholder(R.drawable.ic_loading).into(holder2.imgCate);
                //数据初始化
                mTags = new ArrayList<>();
                for (int i = 0;  i < CatList.get(position).getKeys().size(); i++){
                    Tag tag = new Tag();
                    tag.setId(i);
                    tag.setChecked(true);
                    tag.setTitle(CatList.get(position).getKeys().get(i));
                    mTags.add(tag);
                }

                holder2.mTagListView.setTags(mTags);
                holder2.mTagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
                    @Override
                    public void onTagClick(TagView tagView, Tag tag) {
                        Intent intent=new Intent(mContext,LifeCircleResultActivity.class);
                        intent.putExtra("Key",tag.getTitle());
                        mContext.startActivity(intent);

                    }
                });
                break;
        }

        return convertView;
    }


    /**
     * Holder for even-position rows; ButterKnife fills it through its generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.tagview)
        TagListView mTagListView;
        @Bind(R.id.img_cate)
        ImageView imgCate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for odd-position rows. It has the same fields as ViewHolder but is a separate class,
     * so the two row types can be told apart.
     */
    static class ViewHolder2 {
        @Bind(R.id.tagview)
        TagListView mTagListView;
        @Bind(R.id.img_cate)
        ImageView imgCate;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
