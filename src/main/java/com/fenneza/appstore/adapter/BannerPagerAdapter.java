/*
 * Supplies the banner pager with fragments built on demand from a list of Conditions. The state
 * adapter may destroy and rebuild pages, so each new page gets its condition, frame id and index
 * through setArguments.
 */
package com.fenneza.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenneza.appstore.detail.TopicBannerFragment;
import com.skymobi.entry.Condition;

import java.util.List;

/** The home banner: one TopicBannerFragment per entry of the top-banner section (a topic or an app). */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Condition> conditions;
    private final int frameId;

    /**
     * The activity is not kept; the list is held by reference.
     */
    public BannerPagerAdapter(FragmentActivity activity, FragmentManager fm, List<Condition> conditions, int frameId) {
        super(fm);
        this.conditions = conditions;
        this.frameId = frameId;
    }

    @Override
    public Fragment getItem(int position) {
        TopicBannerFragment page = new TopicBannerFragment();
        // The position is passed too, so each page knows its index in the banner.
        page.setArguments(conditions.get(position), frameId, position);
        return page;
    }

    @Override
    public int getCount() {
        return conditions.size();
    }
}
