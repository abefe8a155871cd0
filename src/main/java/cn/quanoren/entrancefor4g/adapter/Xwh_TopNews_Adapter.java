/*
 * Supplies list rows for NewsHomeTopBean items, each built from the xinwen_home_list_item layout.
 * getView reuses a recycled row through the ViewHolder kept in its tag, then writes the headline.
 * It sizes the thumbnail from the screen width and loads it with Glide, and hides the category
 * block, intro and like count. getCount and getItem read the list handed to the constructor, which
 * is held by reference. The Context must be an Activity, because getView casts it to reach the
 * window manager.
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
import cn.quanoren.entrancefor4g.bean.NewsHomeTopBean;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

@SuppressWarnings("deprecation")
public class Xwh_TopNews_Adapter extends BaseAdapter {
	/**
	 * The same list object the caller passed in, not a copy. It may be null, which getCount and
	 * getItem treat as empty.
	 */
	private List<NewsHomeTopBean> mData;
	private ListItemClickHelp clickHelp;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private String showTime;

	/**
	 * 首頁初始化Adapter
	 */
	public Xwh_TopNews_Adapter(Context pContext, List<NewsHomeTopBean> pData,
			ListItemClickHelp clickHelp) {
		// The inflater is created once here and reused for every new row.
		this.mContext = pContext;
		this.mData = pData;
		this.clickHelp = clickHelp;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Inflates a row only when the list offers no recycled view. Otherwise it takes the holder
	 * stored in the tag, so findViewById-style binding runs once per row view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.xinwen_home_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getItem returns null for a position at or past the end, so position must be within
		// getCount(). The item's getImg() must also be non-null, because it is compared below.
		NewsHomeTopBean itemEntity = (NewsHomeTopBean) getItem(position);
		// 此處將新聞分類隱藏
		viewHolder.tvNewstitle.setText(itemEntity.getTitle());
		// The category block is hidden on every row, so this list never shows group headers.
		viewHolder.xinwenClass.setVisibility(View.GONE);
		// Reads the current display metrics on every call, so the thumbnail size follows the
		// current screen width.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Integer arithmetic gives a thumbnail about 3/11 of the screen wide with a 4:3 shape. For
		// example, a 1080 px screen gives 3240/11 = 294 px wide and 294*3/4 = 220 px high.
		int width = screenWidth * 3 / 11;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, width * 3 / 4);
		// Sets a 10 dp top and right margin, converted to pixels, with no left or bottom margin.
		// The two rules pin the image to the parent's right edge, centred vertically.
		params.setMargins(0, ScreenUtils.dip2px(mContext, 10), ScreenUtils
				.dip2px(mContext, 10), 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		viewHolder.imgNews.setScaleType(ImageView.ScaleType.FIT_XY);
		viewHolder.imgNews.setLayoutParams(params);
		// A row whose image URL equals this exact literal gets no thumbnail. Any other value is
		// passed through BaseAdapterHelper.getURLWithSize and loaded, with ic_loading shown until
		// the load finishes.
		if (itemEntity.getImg().equals("http://img.example/")) {
			viewHolder.imgNews.setVisibility(View.GONE);
		} else {
			viewHolder.imgNews.setVisibility(View.VISIBLE);
			Glide
					.with(mContext)
					.load(BaseAdapterHelper
							.getURLWithSize(itemEntity.getImg()))
					.placeholder(R.drawable.ic_loading)
					.into(viewHolder.imgNews);
		}
		viewHolder.tvNewsIntro.setText(itemEntity.getIntro());
		// The intro text is set but then hidden, along with the like count, on every row.
		viewHolder.tvNewsIntro.setVisibility(View.GONE);
		viewHolder.tvZanNum.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than throwing.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end yield null. A negative position still reaches List.get,
		// which throws.
		return (mData != null && position < getCount()) ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// The row ID is simply the position, so IDs shift when items are inserted or removed.
		return position;
	}

	/**
	 * Static holder whose fields are filled by ButterKnife from the row view in the constructor.
	 * It is stored in the row's tag so recycled rows skip the lookup.
	 */
	static class ViewHolder {
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.xinwen_class)
		LinearLayout xinwenClass;
		@Bind(R.id.tv_newstitle)
		TextView tvNewstitle;
		@Bind(R.id.tv_news_intro)
		TextView tvNewsIntro;
		@Bind(R.id.tv_zanNum)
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

	private boolean isShowTime(int position) {
		boolean result = false;
		if (position == 0) {
			result = true;
		} else if (position < 0) {
			result = false;
		} else {
			XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);
			result = currentEntity.getCategory().equals(
					mData.get(0).getCategory());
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
			XinwenHuiBean currentEntity = (XinwenHuiBean) getItem(position);
			XinwenHuiBean previousEntity = (XinwenHuiBean) getItem(position - 1);
			if (currentEntity == null || previousEntity == null) {
				return false;
			}
			String currentTitle = currentEntity.getCategory();
			String previousTitle = previousEntity.getCategory();
			if (previousTitle == null || currentTitle == null) {
				return false;
			}
			result = currentTitle.equals(previousTitle) ? false : true;
		}

		return result;
	}
}
