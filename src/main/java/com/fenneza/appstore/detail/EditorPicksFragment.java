/*
 * Builds the editor's-picks article page. loadData fetches an EditRecommendResult for the category
 * and page given to setParams, and showContent turns it into views appended to the container found
 * in createContentView: a header, then one view per element, chosen by its type. App elements get
 * a row and a progress button, both tagged with the same DownloadInfo and given ids that encode
 * the element index, so onClick can open the detail page or act on the download. The fragment
 * observes downloads for its whole lifetime, and handleMessage repaints the matching button from
 * progressButtons on each update.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.helper.NavigationHelper;
import com.fenneza.appstore.helper.ViewTextHelper;
import com.fenneza.appstore.listener.AppDownloadListener;
import com.fenneza.appstore.net.EditRecommendRequest;
import com.fenneza.appstore.net.bean.AppItemConverter;
import com.fenneza.appstore.net.bean.EditElement;
import com.fenneza.appstore.net.model.EditRecommendResult;
import com.fenneza.appstore.net.params.EditRecommendParams;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.widget.AsyncImageView;
import com.fenneza.appstore.widget.AsyncScaleImageView;
import com.fenneza.appstore.widget.TextRectProgress;
import com.skymobi.download.DownloadManager;
import com.skymobi.entry.Condition;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.util.AppUtils;
import com.skymobi.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EditorPicksFragment extends FrameFragment implements DownloadManager.DownloadObserver {

	private int categoryId;
	private int frameId;
	private int pageNo;
	/**
	 * These spacing values are converted from dip to pixels once, when the fragment is
	 * constructed.
	 */
	private int itemSpacing = ScreenUtils.dip.toPx(20);
	private int titleTopMargin = ScreenUtils.dip.toPx(17);
	private int paddingVertical = ScreenUtils.dip.toPx(16);
	private int sideMargin = ScreenUtils.dip.toPx(15);
	private int smallSpacing = ScreenUtils.dip.toPx(12);
	private int tinySpacing = ScreenUtils.dip.toPx(10);
	private int microSpacing = ScreenUtils.dip.toPx(8);
	private int lineSpacing = ScreenUtils.dip.toPx(5);
	private LinearLayout containerLayout;
	/**
	 * Holds the download buttons created by addAppItem, in element order; findProgressButton scans
	 * this list to route download updates to the right button.
	 */
	private List<TextRectProgress> progressButtons = new ArrayList<TextRectProgress>();

	/**
	 * These are the EditElement.type values that showContent handles. TYPE_TEXT is 1 << 1, which
	 * is 2, so the five types are 1 through 5.
	 */
	private static final int TYPE_TITLE = 1;
	private static final int TYPE_TEXT = TYPE_TITLE << 1;
	private static final int TYPE_IMAGE = 3;

	private static final int TYPE_ITEM = 4;

	private static final int TYPE_SEPARATOR = 5;

	/**
	 * These view-id ranges let onClick tell rows from buttons. A row gets 256 + element index
	 * (checked as 256..512) and its button gets 768 + index (checked as 768..1024). For example,
	 * an app at element 3 gets row id 259 and button id 771, and subtracting the base gives 3
	 * back.
	 */
	private static final int ITEM_ID_BASE = 1 << 8;
	private static final int ITEM_ID_LIMIT = 1 << 9;
	private static final int BUTTON_ID_BASE = ITEM_ID_LIMIT + (1 << 8);
	private static final int BUTTON_ID_LIMIT = BUTTON_ID_BASE + (1 << 8);

	public EditorPicksFragment() {
	}

	/**
	 * Call this before loading: loadData reads categoryId and pageNo, and onClick and
	 * handleDownloadAction pass frameId and categoryId on.
	 */
	public void setParams(int categoryId, int frameId, int pageNo) {
		this.categoryId = categoryId;
		this.frameId = frameId;
		this.pageNo = pageNo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment registers before super.onCreate and unregisters in onDestroy, so updates
		// can reach handleMessage before any button exists. In that case findProgressButton finds
		// nothing and the update is dropped.
		DownloadManager.register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		DownloadManager.unregister(this);
		super.onDestroy();
	}

	@Override
	public Object loadData(int action, Condition condition, Handler handler)
			throws Exception {
		// The action, condition and handler arguments are unused; the request depends only on
		// categoryId and pageNo.
		EditRecommendParams params = new EditRecommendParams()
				.withPaging(this.categoryId, this.pageNo);
		return EditRecommendRequest.fetchEditRecommend(params);
	}

	@Override
	public void showContent(int action, Object result) {
		super.showContent(action, result);

		EditRecommendResult restItem = (EditRecommendResult) result;

		// The header comes first: the article title in 20dip text, then a line reading the
		// formatted count, " | " and the source.
		TextView topicView = new TextView(getActivity());
		topicView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		topicView.setTextColor(this.resources
				.getColor(R.color.fenneza_text_black_333333));
		topicView.setText(restItem.title);
		topicView.setPadding(this.sideMargin, this.paddingVertical,
				this.sideMargin, 0);
		this.containerLayout.addView(topicView);

		TextView summaryView = new TextView(getActivity());
		summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		summaryView.setTextColor(this.resources
				.getColor(R.color.fenneza_text_grey_808080));
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = ScreenUtils.dip.toPx(3);
		params.leftMargin = this.sideMargin;
		params.rightMargin = this.sideMargin;
		summaryView.setLayoutParams(params);
		summaryView.setGravity(Gravity.CENTER_VERTICAL);
		summaryView.setText(NavigationHelper
				.formatCount(restItem.count)
				+ " | " + restItem.source);
		this.containerLayout.addView(summaryView);

		List<EditElement> items = restItem.elements;
		// With a null or empty element list, only the header is shown and the trailing spacer is
		// skipped.
		if (items == null || items.size() <= 0) {
			return;
		}

		int itemCount = items.size();
		// The loop index counts every element, not just app items, so row and button ids follow
		// positions in the full list. Elements of an unlisted type add no view.
		for (int i = 0; i < itemCount; i++) {
			EditElement ele = items.get(i);
			switch (ele.type) {
			case TYPE_TITLE:
				addSectionTitle(this.containerLayout, ele);
				break;

			case TYPE_TEXT:
				addDescription(this.containerLayout, ele);
				break;

			case TYPE_IMAGE:
				addImage(this.containerLayout, ele);
				break;

			case TYPE_ITEM:
				addAppItem(this.containerLayout, ele, i);
				break;

			case TYPE_SEPARATOR:
				addSeparator(this.containerLayout, ele);
				break;
			}
		}

		// This blank view, itemSpacing pixels tall, leaves room below the last element.
		addSpacer(this.containerLayout);
	}

	private void addSectionTitle(ViewGroup parent, EditElement ele) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);

		ImageView iv = new ImageView(getActivity());
		iv.setImageResource(R.drawable.fenneza_special_title);
		layout.addView(iv);

		TextView titleView = new TextView(getActivity());
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		titleView.setTextColor(this.resources
				.getColor(R.color.fenneza_text_blue_1670cb));
		titleView.setText(ele.title);
		titleView.setPadding(ScreenUtils.dip.toPx(10), 0, 0, 0);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TruncateAt.END);
		layout.addView(titleView);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = this.sideMargin;
		params.rightMargin = this.sideMargin;
		params.topMargin = this.titleTopMargin;
		layout.setLayoutParams(params);

		parent.addView(layout);
	}

	private void addDescription(ViewGroup parent, EditElement ele) {
		TextView textView = new TextView(getActivity());
		textView.setTextColor(this.resources
				.getColor(R.color.fenneza_text_black_333333));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		// Adds lineSpacing pixels between lines, with a multiplier of 1.
		textView.setLineSpacing(this.lineSpacing, 1f);
		textView.setText(ele.text);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = this.sideMargin;
		params.rightMargin = this.sideMargin;
		params.topMargin = this.sideMargin;
		textView.setLayoutParams(params);

		parent.addView(textView);
	}

	private void addImage(ViewGroup parent, EditElement ele) {
		AsyncScaleImageView scaleView = new AsyncScaleImageView(getActivity());
		Condition condition = new Condition();
		condition.setImageUrl(ele.imageUrl);
		scaleView.load(condition);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = this.titleTopMargin;
		params.rightMargin = this.sideMargin;
		params.leftMargin = this.sideMargin;
		scaleView.setLayoutParams(params);

		parent.addView(scaleView);
	}

	private void addAppItem(ViewGroup parent, EditElement ele, int position) {
		// With a null root, inflate ignores the layout attributes of the item's root element,
		// which is why explicit LayoutParams are set before adding the row.
		RelativeLayout itemLayout = (RelativeLayout) this.layoutInflater
				.inflate(R.layout.fenneza_list_item_search_result, null);
		itemLayout.setId(ITEM_ID_BASE + position);
		itemLayout.setOnClickListener(this);

		AsyncImageView iconView = (AsyncImageView) itemLayout
				.findViewById(R.id.list_item_icon_iv);
		iconView.setPlaceholderResId(ChannelConfig.getIconDefaultResId());

		// The row and the button share this one DownloadInfo as their tag; findProgressButton
		// later matches updates against it with equals.
		DownloadInfo downloadInfo = AppItemConverter.toDownloadInfo(ele);
		itemLayout.setTag(downloadInfo);

		iconView.load(downloadInfo);

		TextView tv = (TextView) itemLayout
				.findViewById(R.id.list_item_title_tv);
		ViewTextHelper.setText(tv, downloadInfo.mAppName);

		tv = (TextView) itemLayout.findViewById(R.id.list_item_download_count_tv);
		tv.setText(NavigationHelper
				.formatCount(downloadInfo.mDownloadTimes));

		tv = (TextView) itemLayout.findViewById(R.id.list_item_size_tv);
		tv.setText(NavigationHelper.formatSize(ele.size, "0.00"));

		TextRectProgress progressBtn = (TextRectProgress) itemLayout
				.findViewById(R.id.list_item_download_btn);
		// This replaces the button's layout id with the index-encoded id. All findViewById lookups
		// by R.id.list_item_download_btn therefore have to happen before this line.
		progressBtn.setId(BUTTON_ID_BASE + position);
		progressBtn.setOnClickListener(this);
		progressBtn.setTag(downloadInfo);
		this.progressButtons.add(progressBtn);
		// Paints the current download state right away, so the button is correct before any update
		// arrives.
		updateProgressButton(progressBtn, downloadInfo);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = this.itemSpacing;
		itemLayout.setLayoutParams(params);

		parent.addView(itemLayout);
	}

	private void addSeparator(ViewGroup parent, EditElement ele) {
		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.fenneza_special_separate);
		iv.setScaleType(ScaleType.FIT_XY);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = this.sideMargin;
		params.rightMargin = this.sideMargin;
		params.topMargin = this.itemSpacing;
		iv.setLayoutParams(params);

		parent.addView(iv);
	}

	private void addSpacer(ViewGroup parent) {
		TextView textView = new TextView(getActivity());
		LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, this.itemSpacing);
		textView.setLayoutParams(params);
		parent.addView(textView);
	}

	@Override
	protected void createContentView(LayoutInflater inflater) {
		// With a non-null root, inflate attaches the layout to rootLayout and returns rootLayout
		// itself, so contentView is rootLayout and the fade-in animates the whole root.
		// containerLayout must be found here because showContent appends to it.
		this.contentView = this.layoutInflater.inflate(
				R.layout.fenneza_fragment_xiaobian_detail, this.rootLayout);
		this.contentView.startAnimation(AnimationUtils.loadAnimation(
				getActivity(), android.R.anim.fade_in));

		this.containerLayout = (LinearLayout) this.contentView
				.findViewById(R.id.xiaobian_container_ll);
	}

	@Override
	public String getPageName() {
		return EditorPicksFragment.class.getSimpleName();
	}

	@Override
	protected String getTitle() {
		return "小编推荐";
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// A row id opens the detail page with the element index. A button id first acts on the
		// download, and then, like every id outside the row range, goes on to super.onClick.
		if (id >= ITEM_ID_BASE && id <= ITEM_ID_LIMIT) {
			DownloadInfo downloadInfo = (DownloadInfo) v.getTag();
			NavigationHelper.openAppDetail(getActivity(), downloadInfo,
					this.frameId, this.categoryId, id - ITEM_ID_BASE);
		} else {
			if (id >= BUTTON_ID_BASE && id <= BUTTON_ID_LIMIT) {
				DownloadInfo downloadInfo = (DownloadInfo) v.getTag();
				handleDownloadAction(downloadInfo, id - BUTTON_ID_BASE);
			}
			super.onClick(v);
		}
	}

	private void handleDownloadAction(DownloadInfo downloadInfo, int index) {

		// The states match the labels in updateProgressButton: -1 shows a percentage, 2 resume, 3
		// retry, 5 update, 1 download, 4 install, 6 open. State 0 (waiting) and any other value do
		// nothing here.
		switch (downloadInfo.getState()) {
		case -1:
			// 下载中：暂停
			downloadInfo.setState(2);
			DownloadManager.execute(getActivity(), downloadInfo);
			break;

		case 2:
		case 3:
			// 暂停或失败：恢复下载状态后继续执行下面的下载
			downloadInfo.setState(-1);
		// There is no break above: states 2 and 3 are reset to -1 and then share this path with 5
		// and 1. The download is tagged with frame, category and element index, then executed.
		case 5:
		case 1:
			downloadInfo.setPath(String.valueOf(this.frameId),
					String.valueOf(this.categoryId), String.valueOf(index), "0");
			// This cast requires every DownloadInfo reaching here to carry an AppDownloadListener;
			// its callback is cleared before the download runs.
			AppDownloadListener listener = (AppDownloadListener) downloadInfo
					.getEventListener();
			listener.callback = null;
			DownloadManager.execute(getActivity(), downloadInfo);
			break;

		case 4:
			AppUtils.install(getActivity(), downloadInfo);
			break;

		case 6:
			AppUtils.launch(getActivity(), downloadInfo.mPackageName);
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Each update carries the changed DownloadInfo in msg.obj. An app that isn't on this page
		// has no button, so updateProgressButton receives null and returns.
		DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
		if (downloadInfo == null) {
			return;
		}

		TextRectProgress progressBtn = findProgressButton(downloadInfo);
		updateProgressButton(progressBtn, downloadInfo);
	}

	private void updateProgressButton(TextRectProgress progressBtn,
			DownloadInfo downloadInfo) {
		if (progressBtn == null || downloadInfo == null) {
			return;
		}

		int state = downloadInfo.getState();
		// Computes the percentage downloaded; for example, 512 of 2048 gives 25 and the text
		// "25%". The 100.0 makes the division floating point so it isn't truncated first. A zero
		// file size yields NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
		int pro = (int) (downloadInfo.mDownProgress * 100.0 / (downloadInfo.mFileSize * 1.0));

		// These defaults apply to state -1, which overrides only the background, and to any state
		// the switch does not list.
		String text = pro + "%";
		int bgResId = R.drawable.fenneza_detail_down_state;
		int textColorResId = R.color.fenneza_text_white_ffffff;

		// States 1, 4, 6 and 3 show a label and reset the bar to 0. States 0, 2 and 5 also show a
		// label but keep the computed progress on the bar.
		switch (state) {
		case -1:
			bgResId = R.drawable.fenneza_detail_downing_state;
			break;
		case 0:
			text = this.resources.getString(R.string.fenneza_download_wait);
			bgResId = R.drawable.fenneza_detail_downing_state;
			break;
		case 2:
			text = this.resources.getString(R.string.fenneza_resume);
			bgResId = R.drawable.fenneza_detail_downing_state;
			break;
		case 5:
			text = this.resources.getString(R.string.fenneza_update);
			bgResId = R.drawable.fenneza_text_blue_stoke_bg_selector;
			textColorResId = R.color.fenneza_text_blue_0b82f8;
			break;
		case 1:
			text = this.resources.getString(R.string.fenneza_download);
			pro = 0;
			bgResId = R.drawable.fenneza_text_blue_stoke_bg_selector;
			textColorResId = R.color.fenneza_text_blue_0b82f8;
			break;
		case 4:
			text = this.resources.getString(R.string.fenneza_install);
			pro = 0;
			bgResId = R.drawable.fenneza_text_blue_stoke_bg_selector;
			textColorResId = R.color.fenneza_text_blue_0b82f8;
			break;
		case 6:
			text = this.resources.getString(R.string.fenneza_open);
			pro = 0;
			bgResId = R.drawable.fenneza_open_bg;
			textColorResId = R.color.fenneza_text_grey_666666;
			break;
		case 3:
			text = this.resources.getString(R.string.fenneza_retry);
			pro = 0;
			bgResId = R.drawable.fenneza_text_blue_stoke_bg_selector;
			textColorResId = R.color.fenneza_text_blue_0b82f8;
			break;
		}

		progressBtn.setTextColor(this.resources.getColor(textColorResId));
		progressBtn.setText(text);
		progressBtn.setProgress(pro);
		progressBtn.setBackgroundResource(bgResId);

	}

	private TextRectProgress findProgressButton(DownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return null;
		}

		int count = this.progressButtons.size();
		for (int i = 0; i < count; i++) {
			TextRectProgress button = this.progressButtons.get(i);
			// Matches by DownloadInfo.equals against each button's tag, not by identity, and
			// returns the first match.
			if (downloadInfo.equals(button.getTag())) {
				return button;
			}
		}
		return null;
	}
}
