/*
 * Creates each tab's HomeFragment2 when the pager first needs it. Before the page sees the tab,
 * any missing items or name are filled in on the tab object itself. FragmentPagerAdapter keeps
 * created fragments in the manager, so getItem runs once per position.
 */
package com.fenneza.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenneza.appstore.detail.HomeFragment2;
import com.fenneza.appstore.net.model.CategoryItem;

import java.util.List;

/**
 * The home tabs: one HomeFragment2 per tab. HomeFragment hands each tab its title and its sub-sections as list; the
 * tab page reads them as name and items. The first page loads as soon as it shows; the others when selected.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<CategoryItem> tabs;

    public HomePagerAdapter(FragmentActivity activity, FragmentManager fm, List<CategoryItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryItem tab = tabs.get(position);
        // Only null fields are filled, so values the tab already has are kept; the change stays on
        // the shared CategoryItem.
        if (tab.items == null) {
            tab.items = tab.list;
        }
        if (tab.name == null) {
            tab.name = tab.title;
        }
        HomeFragment2 page = new HomeFragment2();
        page.setFrameInfo(tab);
        // Only the first page is told to load at creation.
        if (position == 0) {
            page.setInitData();
        }
        return page;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab's title, not the name filled in above.
        return tabs.get(position).title;
    }
}
