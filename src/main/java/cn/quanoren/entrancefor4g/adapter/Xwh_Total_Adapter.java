/*
 * Draws one list that mixes three item types: NewsHomeImgBean rows show a single large image,
 * while NewsHomeTopBean and XinwenHuiBean rows show a headline with an optional thumbnail. getView
 * stores the current item in the bean field, then decides whether to show a date header through
 * isShowTime2, which reads bean. It then shows or hides the image and content blocks by the item's
 * runtime type. XinwenHuiBean rows also get a category header when needTitle finds that the
 * category changes from the previous item. The Context must be an Activity, because both text
 * branches cast it to measure the screen.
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
import cn.quanoren.entrancefor4g.bean.News;
import cn.quanoren.entrancefor4g.bean.NewsHomeImgBean;
import cn.quanoren.entrancefor4g.bean.NewsHomeTopBean;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class Xwh_Total_Adapter extends BaseAdapter {
	/**
	 * Holds items of several types, so every read checks or casts the element's type. The list is
	 * used as passed, and a null list makes getCount throw.
	 */
	private List<Object> mData;
	private ListItemClickHelp clickHelp;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * The item for the row currently being drawn. getView sets it before calling isShowTime2,
	 * which reads it, so that call order must be kept.
	 */
	private Object bean;

	/**
	 * 首頁初始化Adapter
	 */
	public Xwh_Total_Adapter(Context pContext, List<Object> pData,
			ListItemClickHelp clickHelp) {
		this.mContext = pContext;
		this.mData = pData;
		this.clickHelp = clickHelp;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * A new row is created by the ViewHolder itself, which inflates its own layout. Recycled rows
	 * reuse the holder from the tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = viewHolder.view;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Must come before isShowTime2, which reads bean to treat image items specially.
		bean = mData.get(position);
		viewHolder.linerarShowtime.setVisibility(View.GONE);
		// The date header appears only if isShowTime2 reports a date change. bean must then be a
		// News, since its date is read through that cast.
		if (isShowTime2(position)) {
			viewHolder.linerarShowtime.setVisibility(View.GONE);
			viewHolder.showTime.setText(((News) bean).getDate());
			viewHolder.linerarShowtime.setVisibility(View.VISIBLE);

		} else {
			viewHolder.linerarShowtime.setVisibility(View.GONE);
		}
		// isShowTime2 always returns true for position 0, but this line hides the header again. As
		// a result, the first row never shows a date header.
		if (position == 0) {
			viewHolder.linerarShowtime.setVisibility(View.GONE);
		}
		// Image items show only the large image. Hiding xwContent and showing newsHomeimg resets a
		// recycled row that last held a text item.
		if (bean instanceof NewsHomeImgBean) {
			viewHolder.tvZanNum.setText(" ");
			Glide
					.with(mContext)
					.load(BaseAdapterHelper
							.getURLWithSize(((NewsHomeImgBean) bean).getImg()))
					.placeholder(R.drawable.ic_loading)
					.into(viewHolder.newsHomeimg);
			viewHolder.xwContent.setVisibility(View.GONE);
			viewHolder.newsHomeimg.setVisibility(View.VISIBLE);

		} else if (bean instanceof NewsHomeTopBean) {
			viewHolder.linerarShowtime.setVisibility(View.GONE);
			viewHolder.xwContent.setVisibility(View.VISIBLE);
			viewHolder.newsHomeimg.setVisibility(View.GONE);
			NewsHomeTopBean itemEntity = (NewsHomeTopBean) getItem(position);
			viewHolder.tvZanNum.setText(" ");
			// 此處將新聞分類隱藏
			viewHolder.tvNewstitle.setText(itemEntity.getTitle());
			viewHolder.xinwenClass.setVisibility(View.GONE);
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int screenWidth = dm.widthPixels;
			// For example, a 1080 px screen gives a 294 x 220 px thumbnail (3240/11 = 294, 294*3/4
			// = 220), with 10 dp top and right margins.
			int width = screenWidth * 3 / 11;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, width * 3 / 4);
			params.setMargins(0, ScreenUtils.dip2px(mContext, 10), ScreenUtils
					.dip2px(mContext, 10), 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHolder.imgNews.setLayoutParams(params);
			// getImg() must be non-null. An exact match with this literal hides the thumbnail, and
			// any other URL is resized through getURLWithSize and loaded by Glide.
			if (itemEntity.getImg().equals("http://img.example/")) {
				viewHolder.imgNews.setVisibility(View.GONE);
			} else {
				viewHolder.imgNews.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(
						BaseAdapterHelper.getURLWithSize(itemEntity.getImg()))
						.placeholder(R.drawable.ic_loading).into(
								viewHolder.imgNews);
			}
			viewHolder.tvNewsIntro.setText(itemEntity.getIntro());
			viewHolder.tvNewsIntro.setVisibility(View.GONE);
			viewHolder.tvZanNum.setVisibility(View.GONE);
		} else if (bean instanceof XinwenHuiBean) {
			viewHolder.xwContent.setVisibility(View.VISIBLE);
			viewHolder.newsHomeimg.setVisibility(View.GONE);
			viewHolder.tvZanNum.setText(" ");
			XinwenHuiBean itemEntity = (XinwenHuiBean) mData.get(position);
			// needTitle compares this item's category with the previous item's. For example,
			// categories A, A, B give headers at positions 0 and 2 only.
			if (needTitle(position)) {
				viewHolder.title.setText(itemEntity.getCategory());
				viewHolder.xinwenClass.setVisibility(View.VISIBLE);// 把标题显示在ItemView中
			} else {
				viewHolder.xinwenClass.setVisibility(View.GONE);
			}
			viewHolder.tvNewstitle.setText(itemEntity.getTitle());
			viewHolder.tvZanNum.setText(" ");
			viewHolder.tvNewsIntro.setVisibility(View.GONE);
			// Keeps at most the first 26 characters: a 30-character intro becomes its first 26,
			// while a 20-character one stays whole. getIntro() must be non-null.
			viewHolder.tvNewsIntro
					.setText((itemEntity.getIntro().length() > 26) ? itemEntity
							.getIntro().substring(0, 26) : itemEntity
							.getIntro());
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int width = screenWidth * 3 / 11;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, width * 3 / 4);
			// Same size rule as the top-news branch, but this branch also adds a 10 dp bottom
			// margin.
			params.setMargins(0, ScreenUtils.dip2px(mContext, 10), ScreenUtils
					.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 10));
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHolder.imgNews.setLayoutParams(params);
			if (itemEntity.getImg().equals("http://img.example/")) {
				viewHolder.imgNews.setVisibility(View.GONE);
			} else {
				viewHolder.imgNews.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(
						BaseAdapterHelper.getURLWithSize(itemEntity.getImg()))
						.placeholder(R.drawable.ic_loading).into(
								viewHolder.imgNews);
			}
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// Throws if the list passed in was null.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike a bounds check, this passes the position straight to List.get, so an out-of-range
		// position throws.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inner, non-static class, so its field initializer can reach the adapter's mContext to
	 * inflate the row.
	 */
	class ViewHolder {
		@Bind(R.id.show_time)
		TextView showTime;
		@Bind(R.id.linerar_showtime)
		LinearLayout linerarShowtime;
		@Bind(R.id.news_homeimg)
		ImageView newsHomeimg;
		@Bind(R.id.diver_top)
		View diverTop;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.xinwen_class)
		LinearLayout xinwenClass;
		@Bind(R.id.tv_newstitle)
		TextView tvNewstitle;
		@Bind(R.id.tv_news_intro)
		TextView tvNewsIntro;
		@Bind(R.id.linear_title)
		RelativeLayout linearTitle;
		@Bind(R.id.tv_zanNum)
		TextView tvZanNum;
		@Bind(R.id.img_news)
		ImageView imgNews;
		@Bind(R.id.diver)
		View diver;
		@Bind(R.id.xw_content)
		LinearLayout xwContent;
		/**
		 * Field initializers run before the constructor body, so this view already exists when
		 * ButterKnife.bind uses it below.
		 */
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.xwh_total_item22, null);

		ViewHolder() {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 判断是否需要出现顶部的时间
	 */
	private boolean isShowTime2(int position) {
		// Both the current and the previous items are cast to News, so any other element type at
		// those positions throws ClassCastException.
		boolean result = false;
		if (position == 0) {
			result = true;
		} else if (position < 0) {
			result = false;
		} else {
			News n1 = (News) mData.get(position);
			News n2 = (News) mData.get(position - 1);
			String d1 = n1.getDate();
			String d2 = n2.getDate();
			// For an image item, two dates that both equal its update date give false. Otherwise,
			// as for every other type, a header is wanted when the date differs from the previous
			// item's: for example, dates "A" then "B" give true, and "A" then "A" give false.
			if (bean instanceof NewsHomeImgBean) {
				if (d1.equals(((NewsHomeImgBean) bean).getUpdateDate())
						&& d2.equals(((NewsHomeImgBean) bean).getUpdateDate())) {
					result = false;
				} else {
					result = !d1.equals(d2);
				}
			} else {
				result = !d1.equals(d2);
			}
		}
		return result;
	}

	/**
	 * 判断这个position是否是组的开头的，前提是容器有序
	 */
	private boolean needTitle(int position) {
		boolean result = true;
		if (position == 0) {
			result = true;
		} else if (position < 0) {
			result = false;
		} else {
			// Any exception here, such as an item that is not a XinwenHuiBean at this or the
			// previous position, gives false, so no category header is shown.
			try {
				XinwenHuiBean currentEntity = (XinwenHuiBean) mData
						.get(position);
				XinwenHuiBean previousEntity = (XinwenHuiBean) mData
						.get(position - 1);
				if (currentEntity == null || previousEntity == null) {
					return false;
				}
				String currentTitle = currentEntity.getCategory();
				String previousTitle = previousEntity.getCategory();
				if (previousTitle == null || currentTitle == null) {
					return false;
				}
				// True only when the category changes. This marks group starts correctly only if
				// the list is already ordered by category.
				result = currentTitle.equals(previousTitle) ? false : true;
			} catch (Exception e) {
				return false;
			}

		}

		return result;
	}

	/**
	 * 判断这个position是否是组的开头的，前提是容器有序
	 */
	private boolean needTimer(int position) {
		boolean result = true;
		if (position == 0) {
			result = true;
		} else if (position < 0) {
			result = false;
		} else {
			XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);
			XinwenHuiBean previousEntity = (XinwenHuiBean) getItem(position - 1);
			if (currentEntity == null || previousEntity == null) {
				return false;
			}
			String currentTitle = currentEntity.getCreateTime();
			String previousTitle = previousEntity.getCreateTime();
			if (previousTitle == null || currentTitle == null) {
				return false;
			}
			result = currentTitle.equals(previousTitle) ? false : true;
		}

		return result;
	}
}
