/*
 * Fills the fragment with one full-size image that loads asynchronously, stretched with FIT_XY
 * over a banner placeholder chosen by the channel. Tapping the image closes the hosting activity.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.net.model.image.PreviewImage;
import com.fenneza.appstore.widget.AsyncImageView;

public class ImagePreviewFragment extends BaseFragment {

	private PreviewImage imageInfo;

	/**
	 * Android uses this constructor when it re-creates the fragment; imageInfo then stays null, so
	 * no image load is started.
	 */
	public ImagePreviewFragment() {
	}

	public ImagePreviewFragment(PreviewImage info) {
		imageInfo = info;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AsyncImageView imageView = new AsyncImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setPlaceholderResId(ChannelConfig.getBannerDefaultResId());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The fragment itself is the click listener, and its onClick finishes the activity.
		imageView.setOnClickListener(this);
		if (imageInfo != null) {
			imageView.loadImage(imageInfo, true);
		}
		return imageView;
	}

	@Override
	protected boolean shouldAutoLoad() {
		return false;
	}

	@Override
	protected String getTitle() {
		return ImagePreviewFragment.class.getSimpleName();
	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}

}
