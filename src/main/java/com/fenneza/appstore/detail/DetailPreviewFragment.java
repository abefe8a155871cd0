/*
 * Shows preview images in a swipeable pager with a page indicator. DetailPreviewPagerAdapter
 * builds one page per PreviewImage from previewList. The pager opens at the index given by the
 * "pre_index" argument.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenneza.appstore.adapter.DetailPreviewPagerAdapter;
import com.fenneza.appstore.net.model.image.PreviewImage;
import com.fenneza.appstore.res.R;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DetailPreviewFragment extends BaseFragment {

	private List<PreviewImage> previewList;

	/**
	 * Android re-creates fragments through this no-argument constructor, so after re-creation the
	 * pager starts with an empty list rather than null.
	 */
	public DetailPreviewFragment() {
		previewList = new ArrayList<PreviewImage>();
	}

	public DetailPreviewFragment(List<PreviewImage> list) {
		previewList = list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup layout = (ViewGroup) inflater.inflate(
				R.layout.fenneza_layout_detail_preview, null);
		ViewPager viewPager = (ViewPager) layout.findViewById(R.id.pager);
		PageIndicator indicator = (PageIndicator) layout
				.findViewById(R.id.indicator);
		DetailPreviewPagerAdapter adapter = new DetailPreviewPagerAdapter(
				getFragmentManager(), previewList);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		// The caller must have set arguments for getArguments() to return them. A missing key
		// gives page 0, and ViewPager clamps an index past the end to the last page.
		viewPager.setCurrentItem(getArguments().getInt("pre_index", 0));
		return layout;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected boolean shouldAutoLoad() {
		return false;
	}

	@Override
	protected String getTitle() {
		return DetailPreviewFragment.class.getSimpleName();
	}

}
