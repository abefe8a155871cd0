/*
 * Builds one centred TextView tab per adapter page in a horizontal row and colours the current
 * page's tab. The strip is the pager's page-change listener and forwards every callback to the
 * listener given through setOnPageChangeListener. Each layout setter rebuilds all tabs, so setters
 * called before setViewPager only store their value and take effect on the build that setViewPager
 * triggers.
 */
package com.fenneza.appstore.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs over a ViewPager: one title per page (the adapter's page titles), the selected one in its colour with a bar
 * under it; a tap turns to the page. Page changes are passed on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private boolean expanded;
    private int tabMargin, tabPadding, textSize = 15, anchorHeight, tabMode;
    private int textColor = 0xff4c4c4c, selectedTextColor = 0xffe33b3b, barColor = 0xffe33b3b, anchorColor;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabsExpanded(boolean expanded) {
        this.expanded = expanded;
        build();
    }

    public void setTabMargin(int margin) {
        tabMargin = margin;
        build();
    }

    /**
     * Only repaints the strip's background and does not rebuild the tabs.
     */
    public void setAnchorColorResource(int resId) {
        anchorColor = getResources().getColor(resId);
        setBackgroundColor(anchorColor);
    }

    public void setAnchorHeight(int height) {
        anchorHeight = height;
        build();
    }

    public void setTabPadding(int padding) {
        tabPadding = padding;
        build();
    }

    /** In pixels. */
    public void setTextSize(int size) {
        textSize = size;
        build();
    }

    public void setTextColorResource(int resId) {
        textColor = getResources().getColor(resId);
        build();
    }

    public void setBarColor(int color) {
        barColor = color;
        build();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        build();
    }

    /** 0: tabs share the width (the only mode the store uses). */
    public void setTabMode(int mode) {
        tabMode = mode;
        build();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces the single listener the pager held before. Others who need page changes
        // register with this strip's setOnPageChangeListener.
        pager.setOnPageChangeListener(this);
        build();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void build() {
        // Each build starts from an empty row, so repeated setter calls never duplicate tabs;
        // without a pager or an adapter, the strip stays empty.
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The extra bottom padding of anchorHeight leaves room under the text.
            tab.setPadding(tabPadding, tabPadding, tabPadding, tabPadding + anchorHeight);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Because tabMode defaults to 0, tabs size to their content only when they are not
            // expanded and a non-zero mode was set.
            LayoutParams lp = expanded || tabMode == 0 ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = lp.rightMargin = tabMargin;
            addView(tab, lp);
        }
        // Colours the pager's current item, so the first build matches the page already showing.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? selectedTextColor : textColor);
            // The mask keeps the bar colour's RGB and limits its alpha to 0x33: the default
            // 0xffe33b3b gives 0x33e33b3b. Other tabs get no background.
            tab.setBackgroundColor(i == position ? barColor & 0x33ffffff : 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A tab tap only calls setCurrentItem; the tab's colour changes here, when the pager
        // reports the new page.
        select(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
