/*
 * Builds a full-screen guide pager in code and lays it over the activity's content view. initImg
 * turns each image resource into a centre-cropped page and appends the caller's last view. It
 * wraps the list in a PagerAdapter and adds a row of dots at the bottom; the highlighted dot
 * follows the selected page.
 */
package cn.quanoren.entrancefor4g.view.Guide;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Fills the activity's content with swipeable guide pages and a dot per page. */
public class GuideContoler {
    private final Activity mActivity;

    public GuideContoler(Activity activity) {
        mActivity = activity;
    }

    /** One full-screen page per image, then lastView as the final page. */
    public void initImg(int[] imgs, View lastView) {
        // Final so the anonymous adapter can read it. The adapter works straight from this list,
        // so its size is the page count.
        final List<View> pages = new ArrayList<>();
        for (int img : imgs) {
            ImageView iv = new ImageView(mActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(img);
            pages.add(iv);
        }
        pages.add(lastView);
        ViewPager pager = new ViewPager(mActivity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the page view itself, because instantiateItem returns
                // it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built once and reused. Adding one again relies on destroyItem having
                // removed it from the container first.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        final LinearLayout dots = new LinearLayout(mActivity);
        // Eight dp in pixels. At density 2.0 each dot is 16 px, with 8 px side margins and a 48 px
        // bottom margin.
        int size = (int) (8 * mActivity.getResources().getDisplayMetrics().density);
        // One dot per page, so the caller's last view also gets a dot.
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, size * 3);
            dots.addView(dot, lp);
        }
        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
                }
            }
        };
        pager.addOnPageChangeListener(listener);
        // The listener fires only on page changes, so this one call by hand marks dot 0 as
        // selected before any swipe.
        listener.onPageSelected(0);
        FrameLayout root = new FrameLayout(mActivity);
        // The pager is added before the dots, so the dots draw on top of it.
        root.addView(pager);
        root.addView(dots, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(root);
    }
}
