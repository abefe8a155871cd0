/*
 * Shows a list of items as swipeable pages, with a bar along the bottom for the current page's
 * title and a row of dots. setPages installs an adapter that asks the creator for a new Holder per
 * page and binds the item to it. Every page change calls showPage, which rewrites the title and
 * rebuilds the dots. The setters return the banner for chaining, and each one redraws what it
 * affects, so their order does not matter. startTurning posts a runnable that moves on one page,
 * wraps to the first, and reposts itself until stopTurning.
 */
package cn.quanoren.entrancefor4g.utils.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.CBViewHolderCreator;
import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.Holder;
import cn.quanoren.entrancefor4g.utils.convenientbanner.listener.OnItemClickListener;

/**
 * Banner pager: one page per data item, each made by a Holder from the creator; a bar at the
 * bottom shows the page's title and one dot per page; startTurning moves on every interval.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    /**
     * Only the right alignment exists.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    /**
     * Only the default slide exists.
     */
    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager mPager;
    private final LinearLayout mBar;
    private final LinearLayout mDots;
    private final TextView mTitle;
    /**
     * Starts empty so showPage and the turning runnable work before setPages.
     */
    private List<T> mDatas = Collections.emptyList();
    private List<String> mTitles;
    /**
     * Two drawable resource ids, 0 for other pages and 1 for the current one; null means no dots
     * are drawn.
     */
    private int[] mIndicator;
    private CBViewHolderCreator mCreator;
    private OnItemClickListener mClick;
    /**
     * Delay in milliseconds between automatic turns, set by startTurning.
     */
    private long mInterval;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, but the runnable still reposts
            // itself.
            if (mDatas.size() > 1) {
                // Wraps after the last page: with 3 items, position 2 goes to (2+1)%3 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mDatas.size());
            }
            // Reposting keeps turning going until stopTurning removes the runnable.
            postDelayed(this, mInterval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // The pager is added first so the bar, added later, draws over its bottom.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels, with half of it used vertically: at density 2 that is 16 px at the sides
        // and 8 px above and below.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mBar.setPadding(pad, pad / 2, pad, pad / 2);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFFFFFFFF);
        mTitle.setSingleLine();
        // Zero width with weight 1 lets the title take all the width the dots leave.
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDots = new LinearLayout(context);
        mBar.addView(mDots);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title and dots in step with both swipes and automatic turns.
                showPage(position);
            }
        });
    }

    /**
     * Installs a new adapter, so earlier pages are dropped; a null list is treated as empty.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas == null ? Collections.<T>emptyList() : datas;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each instantiation gets a fresh Holder; pages are not reused, and destroyItem
                // just removes the view.
                Holder holder = (Holder) mCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, mDatas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null) {
                            // The listener gets the page position, the same index as in the data
                            // list.
                            mClick.onItemClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The first page's title and dots are drawn here directly, without waiting for a page
        // change.
        showPage(0);
        return this;
    }

    /** Dot images: [0] for other pages, [1] for the current page. */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mIndicator = page_indicatorId;
        // Redraws the dots at once for the current page.
        showPage(mPager.getCurrentItem());
        return this;
    }

    /**
     * The ids are dot images, handled exactly as in setPageIndicator.
     */
    public ConvenientBanner setTextIndicator(int[] page_indicatorId) {
        return setPageIndicator(page_indicatorId);
    }

    /** Titles shown in the bar, one per page. */
    public ConvenientBanner setTextIndicator(List<String> titles) {
        mTitles = titles;
        // The translucent black backing appears only once titles are set, which keeps the white
        // title text readable.
        mBar.setBackgroundColor(0x66000000);
        showPage(mPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // Right-aligns the bar's content while keeping it vertically centred.
        mBar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        // GONE also frees the dots' width for the title.
        mDots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** DefaultTransformer is the plain sideways slide. */
    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // Null removes any custom transformer, leaving the ViewPager's built-in slide.
        mPager.setPageTransformer(false, null);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mClick = onItemClickListener;
        return this;
    }

    public void startTurning(long autoTurningTime) {
        // Removing first stops a second call from running two chains of turns at once.
        removeCallbacks(mTurn);
        mInterval = autoTurningTime;
        // The first turn comes one interval after the call, not at once.
        postDelayed(mTurn, autoTurningTime);
    }

    public void stopTurning() {
        removeCallbacks(mTurn);
    }

    private void showPage(int position) {
        // A missing or short title list blanks the title, e.g. 2 titles for 3 pages leave page 2
        // without one.
        mTitle.setText(mTitles != null && position < mTitles.size() ? mTitles.get(position) : null);
        // The dots are rebuilt from scratch on every page change, one per item.
        mDots.removeAllViews();
        if (mIndicator == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // 4 raw pixels on each side, not dp.
            dot.setPadding(4, 0, 4, 0);
            // Picks image 1 for the current page and 0 for the others, so mIndicator needs at
            // least two entries.
            dot.setImageResource(mIndicator[i == position ? 1 : 0]);
            mDots.addView(dot);
        }
    }
}
