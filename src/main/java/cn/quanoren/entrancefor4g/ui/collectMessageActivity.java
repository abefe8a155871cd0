/*
 * Activity for a "my collection" screen with a segment control above a ViewPager of three fragment
 * pages titled from TITLES. onCreate binds views, checks the network, reads the keyword extra and
 * the cached user, measures the screen width, and then calls initView. initView wires the back
 * button, the segment control and the pager so that a segment click moves the pager and a page
 * swipe moves the segment highlight. The adapter creates one fragment per position and records
 * each in a field.
 */
package cn.quanoren.entrancefor4g.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentToNewsHui;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentToQi;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentToZhengWu;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.view.segmentcontrol.SegmentControl;

public class collectMessageActivity extends TranslucentBarBaseActivity implements ListItemClickHelp {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.segment_control)
    SegmentControl segmentControl;
    @Bind(R.id.pager)
    ViewPager pager;


    private HorizontalScrollView scrollView;
    private int screen_width;
    private int table_width;
    private LinearLayout lay;
    private int num = 2;
    private MyPagerAdapter adapter;
    /**
     * The length of this array fixes the page count, and a page position indexes it for the title.
     */
    private final String[] TITLES = { "政务", "文章", "企业" };
    private String keywords = "";
    private String key = "";
    /**
     * These are assigned in getItem and stay null until the adapter creates that page.
     */
    FragmentToZhengWu zhengWuMessage;
    FragmentToQi framentToQi;
    FragmentToNewsHui fragmentToNewsHui;

    UserBeanWhat userBean;


    protected UserBeanWhat bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before titleTv and the other bound fields are used below, or they are
        // still null.
        ButterKnife.bind(this);
        NetUtile.checkNetworkAvailable2(this);
        // keywords becomes null when the intent has no "KeyWords" extra.
        keywords = getIntent().getStringExtra("KeyWords");
        titleTv.setText("我的收藏");
        // The cached user is read under key "User" and cast, so the stored object must be a
        // UserBeanWhat.
        bean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screen_width = dm.widthPixels;
        // A quarter of the screen width; for example, a 1080 px screen gives 270.
        table_width = screen_width / 4;
        initView();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_message;
    }




    private void initView() {
        // The minimum width is five quarters of the screen; on a 1080 px screen this is 1350 px,
        // wider than the display.
        segmentControl.setMinimumWidth(table_width * 5);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The segment index is used directly as the page index, so the segment order must
                // match TITLES.
                pager.setCurrentItem(index);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // A second adapter replaces the first on the pager; the field keeps the first one
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // This keeps the segment highlight in step when the user swipes instead of tapping
                // a segment.
                segmentControl.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }



    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment does not already exist
     * in the fragment manager.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // This returns 3, so the valid positions are 0 to 2.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 and position 1 get their own fragment types, and the else branch handles
            // position 2 and any higher position.
            if(position==0){
                fragment= FragmentToZhengWu.newsInstance();
                zhengWuMessage = ((FragmentToZhengWu) fragment);
            }else if(position==1){
                fragment= FragmentToQi.newsInstance();
                framentToQi=((FragmentToQi) fragment);
            }else{
                fragment=FragmentToNewsHui.newsInstance();
                fragmentToNewsHui=((FragmentToNewsHui) fragment);
            }
            return fragment;
        }
    }

    @Override
    public void onListIemClick(View view, View v, int position, int t) {

    }

    private AnimationDrawable mAnimation;



    private void search(String keyWords) {
        // This only replaces the keyword taken from the intent; nothing is reloaded.
        this.keywords = keyWords;
    }

}
