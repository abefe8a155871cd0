/*
 * Fills ListView rows for a list of Zmt media items, each with a round avatar, a name, an intro
 * and a subscribe button. A parallel Boolean list, read at the same position, decides whether the
 * button shows the subscribed or the unsubscribed look. Taps on the button go to a
 * ListItemClickHelp callback with the row view, the parent, the position and the button's view id.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.greendao.Zmt;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;

import com.bumptech.glide.Glide;

import java.util.List;

public class Zmt_Content_Adapter extends BaseAdapter {

    private List<Zmt> mData;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Subscription flags indexed like mData; it must have an entry for every position that getView
     * is asked for.
     */
    private List<Boolean> list_clooect;
    private ListItemClickHelp clickHelp;

    /**
     * Stores the caller's list objects themselves, not copies, so later edits to them show up on
     * the next getView.
     */
    public Zmt_Content_Adapter(Context pContext, List<Zmt> pData,List<Boolean> list_clooect,final ListItemClickHelp clickHelp) {
        mContext = pContext;
        mData = pData;
        this.list_clooect = list_clooect;
        this.clickHelp=clickHelp;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;

        // New rows inflate the item layout and cache a ButterKnife holder in the view's tag;
        // recycled rows reuse that holder, so views are looked up once per inflated row.
        if (convertView == null) {
            convertView = mLayoutInflater
                    .inflate(R.layout.zmt_cate_content_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Zmt item = mData.get(position);
        // Unboxed by the if below, so a null entry throws NullPointerException.
        Boolean isC = list_clooect.get(position);

        //绑定数据
        if(isC){
            // Both branches set the icon, the text and the color, so a recycled row never keeps
            // the previous row's subscription look.
            Drawable img_off =mContext.getResources().getDrawable(R.drawable.ic_zmt_inorder);
            viewHolder.zmtOrder.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            viewHolder.zmtOrder.setText("已订阅");
            viewHolder.zmtOrder.setTextColor(Color.parseColor("#929292"));
        }else {
            Drawable img_off =mContext.getResources().getDrawable(R.drawable.ic_zmt_order);
            viewHolder.zmtOrder.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            viewHolder.zmtOrder.setText("订阅");
            viewHolder.zmtOrder.setTextColor(Color.parseColor("#f54343"));
        }
        viewHolder.cateName.setText(item.getMediaName());
        viewHolder.cateaIntro.setText(item.getMediaIntro());
        // The avatar loads with a loading placeholder and is cropped to a circle.
        Glide.with(mContext)
                .load(item.getMediaImage())
                .placeholder(R.drawable.ic_loading)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(viewHolder.zmtHeadImg);


        //添加点击事件
        final View view = convertView;
        // A new listener on each bind replaces the old one, so the callback gets this row's
        // position; v.getId() is the subscribe button's id.
        viewHolder.zmtOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHelp.onListIemClick(view,parent,position,v.getId());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.zmt_head_img)
        ImageView zmtHeadImg;
        @Bind(R.id.cate_name)
        TextView cateName;
        @Bind(R.id.catea_intro)
        TextView cateaIntro;
        @Bind(R.id.zmt_order)
        TextView zmtOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
