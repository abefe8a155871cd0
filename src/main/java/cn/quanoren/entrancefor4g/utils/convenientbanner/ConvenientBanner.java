package cn.quanoren.entrancefor4g.utils.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.CBViewHolderCreator;
import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.Holder;
import cn.quanoren.entrancefor4g.utils.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * Banner carousel: pages made by holders from the data list, a dot indicator and an optional
 * title line, auto-turning to the next page (after the last, the first).
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT), ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        CENTER_HORIZONTAL(RelativeLayout.CENTER_HORIZONTAL);
        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    /** Page turn effects; DefaultTransformer is the plain slide. */
    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final TextView title;
    private List<T> data;
    private CBViewHolderCreator creator;
    private int[] indicator;
    private List<String> titles;
    private OnItemClickListener listener;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter().getCount();
            if (count > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x66000000);
        title.setSingleLine();
        title.setPadding(16, 8, 16, 8);
        title.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(title, lp);
        dots = new LinearLayout(context);
        dots.setPadding(16, 8, 16, 8);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder holder = (Holder) creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position);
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
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicator[i == position ? 1 : 0]);
        }
        if (titles != null && position < titles.size()) {
            title.setText(titles.get(position));
        }
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        creator = holderCreator;
        data = datas;
        pager.getAdapter().notifyDataSetChanged();
        if (indicator != null) {
            setPageIndicator(indicator);
        }
        showPage(pager.getCurrentItem());
        return this;
    }

    /** The dot images: [0] other pages, [1] the current page. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicator = ids;
        dots.removeAllViews();
        for (int i = 0; data != null && i < data.size(); i++) {
            dots.addView(new ImageView(getContext()));
        }
        showPage(pager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setTextIndicator(int[] ids) {
        return setPageIndicator(ids);
    }

    /** One title per page, shown along the bottom. */
    public ConvenientBanner setTextIndicator(List<String> pageTitles) {
        titles = pageTitles;
        title.setVisibility(VISIBLE);
        showPage(pager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(align.rule);
        removeView(dots);
        addView(dots, lp);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        interval = autoTurningTime;
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }
}
