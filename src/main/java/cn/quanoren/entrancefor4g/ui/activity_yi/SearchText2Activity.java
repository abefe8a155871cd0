/*
 * Search screen with two tabs, held in a ViewPager and a SegmentControl that are kept in step:
 * tapping a segment moves the pager, and swiping the pager selects the segment. The first keyword
 * comes from the launching intent and is handed to each tab fragment when the adapter builds it.
 * Later searches come from the keyboard search action, viewDivers or homeFrame. Each trims the
 * text, rejects empty input with a toast, and otherwise passes the keyword to both fragments
 * through search. The adapter records the two fragment instances it builds or restores, so search
 * can reach them.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentArticle;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentZhengWu;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.segmentcontrol.SegmentControl;

public class SearchText2Activity extends TranslucentBarBaseActivity implements ListItemClickHelp {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_edittext)
    ClearEditText homeEdittext;
    @Bind(R.id.home_mac_icon)
    ImageView homeMacIcon;
    @Bind(R.id.view_divers)
    View viewDivers;
    @Bind(R.id.home_tv_search)
    TextView homeTvSearch;
    @Bind(R.id.home_frame)
    FrameLayout homeFrame;
    @Bind(R.id.linearlayout_edit)
    LinearLayout linearlayoutEdit;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.segment_control)
    SegmentControl segmentControl;

    private MyPagerAdapter adapter;
    private AnimationDrawable mAnimation;
    /**
     * Tab titles. Their count fixes the adapter's page count; index 0 is the FragmentZhengWu page
     * and index 1 the FragmentArticle page.
     */
    private final String[] TITLES = { "政务","文章"};
    private LinearLayout lay;
    private HorizontalScrollView scrollView;
    private int screen_width;
    private int table_width;
    /**
     * Current keyword. It starts as the intent extra and is replaced by each search, and getItem
     * reads it when it builds a fragment.
     */
    private String keywords = "";
    /**
     * Holds the last keyword entered through the keyboard search action.
     */
    private String key = "";
    private int num = 2;
    protected UserBeanWhat bean;
    /**
     * Set only by the adapter when it builds or restores a page. search calls into both, so both
     * must be set before any search runs.
     */
    FragmentZhengWu mediaPeople;
    FragmentArticle article;

    /**
     * Binding comes first because initView uses the bound views. table_width must also be computed
     * before initView, which sizes the segment control from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        keywords = getIntent().getStringExtra("KeyWords");
        bean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        DisplayMetrics metric = new DisplayMetrics();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        d.getMetrics(metric);
        screen_width = metric.widthPixels;
        // Example: a 1080-pixel-wide screen gives table_width 270, so initView asks for a segment
        // control at least 1350 pixels wide.
        table_width = screen_width / 4;
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscribe2;
    }

    private void initView() {
        segmentControl.setMinimumWidth(table_width * 5);
        // Segment index and pager page index are the same number, so a tap maps straight to
        // setCurrentItem.
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                pager.setCurrentItem(index);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With empty text the listener returns false, so the action is reported as not consumed.
        // Any other action id, or a search with text, returns true.
        homeEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                        AppToast.showShortText(SearchText2Activity.this, "请输入搜索关键字");
                        return false ;
                    }
                    key = homeEdittext.getText().toString().trim();
                    search(key);
                }

                return true;
            }
        });
        // Same empty check as the keyboard action, but the result goes into keywords instead of
        // key.
        viewDivers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                    AppToast.showShortText(SearchText2Activity.this, "请输入搜索关键字");
                } else {
                    keywords = homeEdittext.getText().toString().trim();
                    search(keywords);
                }

            }
        });
        // Behaves like the viewDivers listener. On empty input it shows both an AppToast and a
        // plain Toast.
        homeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                    AppToast.showShortText(SearchText2Activity.this, "请输入搜索关键字");
                    Toast.makeText(SearchText2Activity.this, "关键字不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    keywords = homeEdittext.getText().toString().trim();
                    search(keywords);
                }
            }
        });
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Only onPageSelected does work: it moves the segment highlight to the swiped-to page, so
        // both controls show the same tab.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentControl.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onListIemClick(View item, View widget, int position, int which) {

    }

    /**
     * Storing the keyword first means a fragment built later by getItem starts with the latest
     * search. Both existing fragments are then asked to load data for it.
     */
    private void search(String keywords){
        this.keywords = keywords;
        mediaPeople.getData(keywords);
        article.getData(keywords);
    }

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
            return TITLES.length;
        }

        /**
         * The FragmentPagerAdapter calls this only when no fragment exists yet for a position. Any
         * position other than 0 yields the article fragment.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment ;
            if (position == 0){
                fragment = FragmentZhengWu.newsInstance(keywords) ;
                mediaPeople = (FragmentZhengWu) fragment;
            }else{
                fragment = FragmentArticle.newsInstance(keywords);
                article = (FragmentArticle) fragment ;
            }
            return fragment;
        }

        /**
         * super returns either a fresh fragment from getItem or one the FragmentManager already
         * holds, for example after the activity is recreated. Capturing it here keeps mediaPeople
         * and article pointing at the fragments actually on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                mediaPeople = (FragmentZhengWu) fragment;
            } else {
                article = (FragmentArticle) fragment;
            }
            return fragment;
        }
    }
}
