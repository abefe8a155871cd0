/*
 * Fills list rows from XinwenHuiBean items held in mData. getView reuses or inflates a row, then
 * lays out the image in one of two ways: as a full-width banner with the title row hidden when the
 * item has a URL, or as a small right-aligned thumbnail beside the title when it does not. A date
 * header appears only on the first row or where the creation time differs from the previous item.
 * The image is loaded with Glide unless its address equals one fixed string. mContext must be an
 * Activity because getView casts it to read the screen width.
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
import java.util.Random;

public class Xwh_Adapter extends BaseAdapter {
	/**
	 * Cast to Activity on every getView call, so passing any other Context fails there.
	 */
	private Context mContext;
	/**
	 * Holds the caller's list reference, so later changes the caller makes to that list show up
	 * through getCount and getItem.
	 */
	private List<XinwenHuiBean> mData;
	private LayoutInflater mLayoutInflater;
	
	private ListItemClickHelp clickHelp;
	private String showTime;


	public Xwh_Adapter(Context pContext, List<XinwenHuiBean> pData,ListItemClickHelp clickHelp) {
		mContext = pContext;
		mData = pData;
		this.clickHelp=clickHelp;
		mLayoutInflater = LayoutInflater.from(mContext);

	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The ViewHolder travels in the row's tag, so the ButterKnife lookups run only when a row
		// is first inflated and are skipped on reuse.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.xwh_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final XinwenHuiBean itemEntity = (XinwenHuiBean) getItem(position);

        // A non-null URL selects banner mode, which hides the title, the title row and the intro.
        if(itemEntity.getUrl()!=null) {//资讯链接
            viewHolder.tvNewstitle.setVisibility(View.GONE);
            viewHolder.linearLayout.setVisibility(View.GONE);
            viewHolder.tvNewsIntro.setVisibility(View.GONE);

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The banner is as wide as the screen and a third as tall; for example, 1080 pixels
            // gives 1080 by 360.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3);
            // Margins are reset to zero because a reused row may still carry the thumbnail margins
            // set in the other branch.
            params.setMargins(0, 0, 0, 0);
            viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imgNews.setLayoutParams(params);
        }else {
            viewHolder.tvNewstitle.setVisibility(View.VISIBLE);
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
            // The intro stays hidden in both branches, even though its text is still set further
            // down.
            viewHolder.tvNewsIntro.setVisibility(View.GONE);

            viewHolder.tvNewstitle.setText(itemEntity.getTitle());

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Integer arithmetic applies; for example, a width of 1080 gives 3240/11 = 294 wide
            // and 882/4 = 220 tall, roughly a 4:3 thumbnail.
            int width = screenWidth * 3 / 11;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, 3 * width / 4);
            // Adds a 10dp top and right margin, converted to pixels for this screen density.
            params.setMargins(0, ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 10), 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imgNews.setLayoutParams(params);
        }

		// Every branch sets the header's visibility, so a reused row never keeps the previous
		// item's state; the time text is written only when the header is shown.
		if (needTimer(position)){
			viewHolder.showTime.setText(itemEntity.getCreateTime());
			viewHolder.date.setVisibility(View.VISIBLE);
		} else {
			viewHolder.date.setVisibility(View.GONE);
		}


		//随机点赞数1000以上
		int big=1000;
		int j=100;
		Random rand = new Random();
		int randomNum = rand.nextInt(j) % (j - big + 1) + big;
		// The like count label always shows a single space.
		viewHolder.tvZanNum.setText(" ");


		viewHolder.tvNewsIntro.setText(itemEntity.getIntro());

		// An image address equal to this fixed string hides the image; otherwise Glide loads the
		// address as adjusted by getURLWithSize and shows a loading drawable until the image
		// arrives.
		if(itemEntity.getImg().equals("http://media4g.example/")){
			viewHolder.imgNews.setVisibility(View.GONE);
		}else {
			viewHolder.imgNews.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(BaseAdapterHelper.getURLWithSize(itemEntity.getImg())).placeholder(R.drawable.ic_loading).into(viewHolder.imgNews);
		}

		return convertView;
	}

	/**
	 * Returns true for position 0 and false for negative positions. Any other position is true
	 * only when its category equals the literal "时政".
	 */
	private boolean isShowTime2(final int position){
		if(position==0){
			return true;
		}else if(position<0){
			return false;
		}else {
			XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);
			String type = currentEntity.getCategory();
			if(type.equals("时政")){
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Its fields are filled by ButterKnife.bind in the constructor, through the matching
	 * ViewBinder class.
	 */
	public static class ViewHolder{
		@Bind(R.id.linear_title)
		RelativeLayout linearLayout;
		@Bind(R.id.tv_newstitle)
		TextView tvNewstitle;
		@Bind(R.id.img_news)
		ImageView imgNews;
		@Bind(R.id.tv_news_intro)
		TextView tvNewsIntro;
		@Bind(R.id.show_time)
		TextView showTime;
		@Bind(R.id.showTime)
		LinearLayout date;
		@Bind(R.id.tv_zanNum)
		public
		TextView tvZanNum;
		@Bind(R.id.diver)
		View diver;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}



	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or the position is at or past the end. A negative
		// position is not checked here, and the helpers below reject it before calling.
		return (mData != null && position < getCount()) ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so ids are not stable when the list changes.
		return position;
	}

	/**
	 * True for position 0 and when the item's category equals the first item's category; for
	 * example, categories A, B, A give true, false, true.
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
	 * Section-header rule: true at position 0 and wherever the category changes from the previous
	 * item; for example, A, A, B gives true, false, true. A null item or null category gives
	 * false.
	 */
	private boolean needTitle(final int position) {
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
	/**
	 * Same rule as needTitle, applied to createTime: items sharing a creation time with their
	 * predecessor get no date header.
	 */
	private boolean needTimer(final int position){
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
			String currentTitle = currentEntity.getCreateTime();
			String previousTitle = previousEntity.getCreateTime();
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
