/*
 * Holds every page fragment in one list that only grows; FragmentPagerAdapter keeps each fragment
 * it has created in the manager, so swiping does not rebuild pages.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the news digest: one fragment per column tab, in tab order. appendList adds the pages
 * built from the server's columns.
 */
public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends after the existing pages; because getItemPosition is not overridden, pages already
     * created keep their fragments after the refresh.
     */
    public void appendList(List<Fragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
