/*
 * Hands the pager one ImagePreviewFragment per PreviewImage, created on demand; the state adapter
 * may drop and rebuild off-screen pages.
 */
package com.fenneza.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenneza.appstore.detail.ImagePreviewFragment;
import com.fenneza.appstore.net.model.image.PreviewImage;

import java.util.List;

/**
 * One full-screen ImagePreviewFragment per screenshot.
 */
public class DetailPreviewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PreviewImage> images;

    public DetailPreviewPagerAdapter(FragmentManager fm, List<PreviewImage> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return new ImagePreviewFragment(images.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return images == null ? 0 : images.size();
    }
}
