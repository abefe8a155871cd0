/*
 * Builds home-list rows from XinwenHuiBean items held in mData. A category header appears on the
 * first row and wherever the category changes from the item before, and the top divider is hidden
 * only on the first row. Every row uses a small right-aligned thumbnail beside the title. getView
 * reuses rows through the ViewHolder stored in the view tag and reads items through getItem.
 * mContext must be an Activity because getView casts it to measure the screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class Xwh_HomeNews_Adapter extends BaseAdapter {
	private Context mContext;
	private List<XinwenHuiBean> mData;
	private LayoutInflater mLayoutInflater;
	
	private ListItemClickHelp clickHelp;
	private String showTime;


	public Xwh_HomeNews_Adapter(Context pContext, List<XinwenHuiBean> pData,ListItemClickHelp clickHelp) {
		mContext = pContext;
		mData = pData;
		this.clickHelp=clickHelp;
		// The inflater is created once from the context and reused for every new row.
		mLayoutInflater = LayoutInflater.from(mContext);

	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.xinwen_home_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final XinwenHuiBean itemEntity = (XinwenHuiBean) getItem(position);


		// The first row has nothing above it, so its top divider is hidden; every other row shows
		// it, which also resets reused rows.
		if(position==0)
			viewHolder.diver_top.setVisibility(View.GONE);
		else
			viewHolder.diver_top.setVisibility(View.VISIBLE);

		// needTitle compares categories with the previous item; for example, news, news, sport
		// shows headers on rows 0 and 2 only.
		if (needTitle(position)){
			viewHolder.title.setText(itemEntity.getCategory());
			viewHolder.xinwenClass.setVisibility(View.VISIBLE);
		}else {
			viewHolder.xinwenClass.setVisibility(View.GONE);
		}

			viewHolder.tvNewstitle.setText(itemEntity.getTitle());
            viewHolder.tvZanNum.setText(" ");
        	viewHolder.tvNewsIntro.setVisibility(View.GONE);
            // The intro is cut to its first 26 characters, so a 40-character intro keeps 26, but
            // the view is hidden just above.
            viewHolder.tvNewsIntro.setText(itemEntity.getIntro().length()>26? itemEntity.getIntro().substring(0,26):itemEntity.getIntro());

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Integer arithmetic applies; for example, a width of 720 gives 2160/11 = 196 wide and
            // 588/4 = 147 tall.
            int width = screenWidth * 3/11;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,3*width/4);
            // Unlike Xwh_Adapter, this layout also has a 10dp bottom margin, along with the top
            // and right ones.
            params.setMargins(0,ScreenUtils.dip2px(mContext,10),ScreenUtils.dip2px(mContext,10),ScreenUtils.dip2px(mContext,10));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imgNews.setLayoutParams(params);

		// An image address equal to this fixed string hides the image; otherwise Glide loads the
		// address from getURLWithSize, with a loading drawable as placeholder.
		if(itemEntity.getImg().equals("http://media4g.example/")){
			viewHolder.imgNews.setVisibility(View.GONE);
		}else {
			viewHolder.imgNews.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(BaseAdapterHelper.getURLWithSize(itemEntity.getImg())).placeholder(R.drawable.ic_loading).into(viewHolder.imgNews);
		}

		return convertView;
	}
	
	/**
	 * Filled by ButterKnife.bind through the matching ViewBinder class.
	 */
	public static class ViewHolder{
		@Bind(R.id.diver_top)
		View diver_top;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.xinwen_class)
		LinearLayout xinwenClass;
		@Bind(R.id.tv_newstitle)
		TextView tvNewstitle;
		@Bind(R.id.tv_news_intro)
		TextView tvNewsIntro;
		@Bind(R.id.tv_zanNum)
		public
		TextView tvZanNum;
		@Bind(R.id.linear_title)
		RelativeLayout linearTitle;
		@Bind(R.id.img_news)
		ImageView imgNews;
		@Bind(R.id.diver)
		View diver;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}



	@Override
	public int getCount() {
		// A null list is treated as empty.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null at or past the end of the list, so needTitle's null check covers a shrunk list.
		return (mData != null && position < getCount()) ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * True for position 0 or when the item's category equals the first item's category.
	 */
	private boolean isShowTime(final int position){
        if(position==0){
            return true;
		}else if(position<0){
            return false;
        }else {
            XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);
            String type = currentEntity.getCategory();
            if(type.equals(mData.get(0).getCategory())){
                return true;
            }
            return false;
        }
	}
	/**
	 * True at position 0 and on a category change from the previous item. A null item or null
	 * category suppresses the header.
	 */
	private boolean needTitle(final int position){
		if (position==0) {
			return true;
		}else if(position<0){
			return false;
		}else {
			XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);//获取当前实体类
			XinwenHuiBean previousEntity = (XinwenHuiBean) getItem(position-1);
			if(currentEntity == null || previousEntity == null){
				return false;
			}
			String currentTitle = currentEntity.getCategory();
			String previousTitle = previousEntity.getCategory();
			if(previousTitle == null || currentTitle == null){
				return false;
            }
			if(currentTitle.equals( previousTitle )){
				return false;
			}
			return true;
		}
	}

}
