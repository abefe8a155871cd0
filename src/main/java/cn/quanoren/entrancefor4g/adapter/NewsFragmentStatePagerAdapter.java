/*
 * Keeps the page fragments in one list that getItem and getCount read. FragmentStatePagerAdapter
 * saves the state of pages that are off screen and drops them, so only nearby pages stay alive.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The category pages of FragmentHomeYiActivity: appendList adds pages, appendListRefrsh replaces them all. */
public class NewsFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The adapter keeps its own list and never holds the caller's.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public NewsFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void appendList(List<Fragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so the pager ends up with exactly the new pages: 5 old pages and 3 new ones
     * give 3.
     */
    public void appendListRefrsh(List<Fragment> list) {
        fragments.clear();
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

    /** Pages are rebuilt after a change, since a replaced list may hold other pages at the same places. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
