/*
 * Shows a tabbed news screen. It fetches the category names and a news list for each category from
 * the server, then builds one tab label and one pager page for each, with an extra home tab at
 * index 0. It can also read the current tab's news aloud through a speech synthesizer. onCreate
 * binds the views, registers for EventBus events, wires the listeners in init, starts the
 * asynchronous fetch in getData and creates the synthesizer in initData. The shared fields pos,
 * mCount, speechTextList and speechHomeList link the page listener, the sound button and the
 * synthesizer callbacks, which speak one item at a time.
 */
package cn.quanoren.entrancefor4g.ui;

import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.NewsFragmentPagerAdapter;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.bean.ZanEvent;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;
import cn.quanoren.entrancefor4g.view.ColumnHorizontalScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Xwh_List_2Activity extends AppCompatActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.mRadioGroup_content)
    LinearLayout mRadioGroupContent;
    @Bind(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @Bind(R.id.shade_left)
    ImageView shadeLeft;
    @Bind(R.id.shade_right)
    ImageView shadeRight;
    @Bind(R.id.rl_column)
    RelativeLayout rlColumn;
    @Bind(R.id.ll_more_columns)
    LinearLayout llMoreColumns;
    @Bind(R.id.category_line)
    View categoryLine;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.toast_conten)
    RelativeLayout toastConten;
    private List<XinwenHuiBean> list_bean; // 每条新闻汇新闻数据集合
    private List<Boolean> iszan;
    /**
     * Holds one news list per category, kept index-aligned with list_cate. initTabColumn inserts
     * an empty list at index 0 for the home tab, so pager position i maps to entry i in both
     * lists.
     */
    private List<List<XinwenHuiBean>> list_total;
    private List<String> list_cate; //导航条数据
    /**
     * Filled from the response's Date.Today array and spoken in the welcome text through the
     * list's toString, for example "[a, b]".
     */
    private List<String> Today;
    private UMImage share_image;
    /**
     * Set from the Url field of the getUrl response and used as the shared web link in
     * shareMethod.
     */
    String newUrl;
    @Bind(R.id.img_sound)
    ImageView img_sound;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    private AnimationDrawable mAnimation;
    /** * 屏幕宽度 */
    private int mScreenWidth = 0;
    /** * Item宽度 */
    private int mItemWidth = 0;
    /** 当前页面 */
    private int pos;
    /**
     * Yestday and Tomrrow come from the response's Date object and are passed to every fragment
     * created in initFragment.
     */
    private String Yestday;
    private String Tomrrow;

    private static final String START_WORDS = "欢迎收听";
    /**
     * Captured once in init and used for the share title, so the title shows the day the screen
     * opened.
     */
    private int year, month, day;

    private NewsFragmentPagerAdapter mAdapetr;
    /**
     * 选中的Column里面的位置
     */
    private int columnSelectIndex = 0;
    private String cate_r;
    private ArrayList<Fragment> fragments;

    /**
     * Index of the item being spoken in the active speech list. startSpeech and page changes reset
     * it to 0, and onCompleted advances it.
     */
    private int mCount;
    /**
     * Decides whether a tap on the sound button starts or pauses speech. A page change also clears
     * it.
     */
    private boolean isPlaying;
    /**
     * Runs whenever a page becomes current, whether by swiping or through a tab click. It
     * re-highlights the tab, pauses any speech and rebuilds the speech list for the new page.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            mViewPager.setCurrentItem(position);
            selectTab(position);
            // Pauses only if speech was started, so the previous page's text does not keep playing
            // over the new page.
            if (isPlaying) {     //如果是合成后则说明可以暂停，如果没有有合成则没有暂停这种方法的
                    mTts.pauseSpeaking();
                isPlaying = false;
            }//reset
            img_sound.setImageResource(R.drawable.ic_cloud_close);//播放停止图标
            // Rebuilds speechTextList from the new page, with each item as title + "。" + intro, so
            // a page with 3 news gives 3 strings. For position 0, list_total.get(0) is the empty
            // home list, so the list ends up empty; the home tab speaks from speechHomeList
            // instead.
            if (speechTextList != null && speechTextList.size() > 0) {
                speechTextList.clear();
            }
            list_bean = list_total.get(position);
            for (int i = 0; i < list_bean.size(); i++) {
                speechTextList.add(list_bean.get(i).getTitle() + "。" + list_bean.get(i).getIntro());
            }
            // Resetting mCount makes the next playback start from the first item.
            mCount = 0;
            pos = position;

        }
    };
    private String pageUrl = "http://portal.example/H5/News/";
    private String share_url;
    //语音合成变量
    private Toast mToast;
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoyan";
    /**
     * Fed both by onPageSelected and by XwhNewsFragment's DateBack callback set up in init.
     */
    private ArrayList<String> speechTextList = new ArrayList<String>();//播放内容装载集合
    /**
     * Filled only by XwhHomeNewsFragment's callback. It is used whenever pos is 0.
     */
    private ArrayList<String> speechHomeList = new ArrayList<String>();
    //缓冲进度
    private int mPercentForBuffering = 0;
    //播放进度
    private int mPercentForPlaying = 0;
    /**
     * Compared with SpeechConstant.TYPE_CLOUD in setParam to choose which set of engine parameters
     * to apply.
     */
    private String mEngineType = "cloud";
    private Fragment newfragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before init uses them, and registration happens
        // before any ZanEvent can arrive. getData only starts a request, and initData creates
        // mTts, which the sound button needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinwen_hui_test);
        ButterKnife.bind(this);
        NetUtile.checkNetworkAvailable2(this);
        EventBus.getDefault().register(this);
        init();
        getData("");//获取全部数据
        initData();
    }

    private void init() {
        // The date is read once here, so a share made later still uses this day.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        over.setVisibility(View.VISIBLE);
        over.setImageResource(R.drawable.write_share_selector);
        // The layout must give loadingImg a frame-animation background, or this cast fails.
        mAnimation = (AnimationDrawable) loadingImg.getBackground(); //帧动画
        // Starting is posted so it runs once the view is attached to the window; the animation may
        // not start if started directly during onCreate.
        loadingImg.post(new Runnable() {//动画开始
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        // The loading image stays up and the pager stays hidden until a response arrives in
        // getData.
        loadingImg.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        // For example, a 1080 px wide screen gives 180.
        mItemWidth = mScreenWidth / 6; // 一个Item宽度为屏幕宽度的六分之一
        initViewPager();

        // The callbacks are set on the fragment classes, not on instances. Whichever fragment
        // delivers its texts appends them to this activity's lists.
        XwhNewsFragment.setDateBackResult(new XwhNewsFragment.DateBack() {
            @Override
            public void setDate(List<String> date) {
                speechTextList.addAll(date);
            }
        });
        XwhHomeNewsFragment.setDateBackResult(new XwhHomeNewsFragment.DateBack() {
            @Override
            public void setDate(List<String> yuedu) {
                speechHomeList.addAll(yuedu);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("新闻汇");//新闻汇
        img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //停止后 再次点击重新播放改条新闻
                if (!isPlaying) {
                    //当前为停止状态
                    img_sound.setImageResource(R.drawable.ic_cloud_normal);//播放开始
                    // Tab 0 is the home tab and reads speechHomeList; every other tab reads
                    // speechTextList.
                    if (pos == 0) {
                        startSpeech(speechHomeList);
                    } else {
                        startSpeech(speechTextList);
                    }
                    isPlaying = true;
                } else {
                    img_sound.setImageResource(R.drawable.ic_cloud_close);//播放停止图标
                    isPlaying = false;
                    // This pauses rather than stops, but the next tap calls startSpeech, which
                    // starts again from the welcome text and the first item.
                    mTts.pauseSpeaking();
                }
            }
        });

        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link request is sent before the dialog opens, so newUrl is filled in when
                // the response arrives, in parallel with the user's choice.
                getUrl();
                new ActionSheetDialog(Xwh_List_2Activity.this).builder().
                        setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择分享平台")
                        .addItem().setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        share(which);
                    }
                }).show();
            }
        });
    }

    private void initViewPager() {
        mAdapetr = new NewsFragmentPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current one in memory.
        mViewPager.setOffscreenPageLimit(1);//预加载栏目数量
        mViewPager.setAdapter(mAdapetr);
        mViewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * Scrolls the tab strip so the chosen label is centred, using x = left + width/2 −
     * screenWidth/2. For example, left 600, width 120 and screen 1080 give 600 + 60 − 540 = 120.
     * It then marks only that label as selected.
     */
    private void selectTab(int tab_postion) {
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroupContent.getChildCount(); i++) {
            View checkView = mRadioGroupContent.getChildAt(tab_postion);
            int width = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            int x = l + width / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(x, 0);
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroupContent.getChildCount(); j++) {
            View checkView = mRadioGroupContent.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /**
     * 获取数据
     */
    private void getData(String date) {
        // Creates the lists on first use, so a later call reuses the same list objects.
        if (list_total == null) {
            list_total = new ArrayList<>();
        }
        if (list_cate == null) {
            list_cate = new ArrayList<>();
        }
        if (Today == null) {
            Today = new ArrayList<>();
        }
        // The request body carries Class NewsList2, Type YC and the requested Day.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsList2");
        JsonUtils.AddJson(jo, "Type", "YC");
        JsonUtils.AddJson(jo, "Day", date);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            // Nothing is done on error, so the loading animation stays and the pager stays hidden.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                loadingImg.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                // The expected response has a Date object (Yestday, Tomrrow, Today array), a
                // Category array of objects with a Category name, and a List object keyed by those
                // names, each holding an array that Gson turns into XinwenHuiBean items.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dateJSON = jsonObject.getJSONObject("Date");
                    Yestday = dateJSON.getString("Yestday");
                    Tomrrow = dateJSON.getString("Tomrrow");
                    JSONArray cateToday = dateJSON.getJSONArray("Today");
                    Today.clear();
                    for (int i = 0; i < cateToday.length(); i++) {
                        Today.add(cateToday.getString(i));
                    }
                    JSONArray cateJSONArray = jsonObject.getJSONArray("Category");
                    list_cate.clear();
                    for (int i = 0; i < cateJSONArray.length(); i++) {
                        JSONObject jo_cate = cateJSONArray.getJSONObject(i);
                        String cate = jo_cate.getString("Category");
                        list_cate.add(cate);
                    }
                    Gson gson1 = new Gson();
                    Type lt = new TypeToken<List<XinwenHuiBean>>() {
                    }.getType();

                    // Lists are appended in category order so that list_total stays index-aligned
                    // with list_cate. A name missing from List throws JSONException, and the tabs
                    // are then never built.
                    for (String name : list_cate) {
                        JSONObject jo_list = jsonObject.getJSONObject("List");
                        JSONArray ja = jo_list.getJSONArray(name);
                        List<XinwenHuiBean> list = gson1.fromJson(ja.toString(), lt);
                        list_total.add(list);
                    }
                    if (speechTextList != null && speechTextList.size() > 0) {
                        speechTextList.clear();
                    }
                    // At this point index 0 is still the first server category, because
                    // initTabColumn has not yet inserted the home entry.
                    list_bean = list_total.get(0);
                    for (int index = 0; index < list_bean.size(); index++) {
                        speechTextList.add(list_bean.get(index).getTitle() + "。" + list_bean.get(index).getIntro());
                    }
                    // initTabColumn must run before initFragment, since it inserts the home
                    // entries at index 0 that initFragment relies on.
                    initTabColumn();
                    initFragment();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //初始化TAB

    private void initTabColumn() {

        // Removing the old labels stops a second call from duplicating them.
        mRadioGroupContent.removeAllViews();
        //首页
        list_cate.add(0, "首页");
        list_total.add(0, new ArrayList<XinwenHuiBean>());
        int count = list_cate.size();
        mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroupContent, shadeLeft, shadeRight, llMoreColumns, rlColumn);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtils.dip2px(this, 8);
            params.rightMargin = ScreenUtils.dip2px(this, 8);
            TextView columnTextView = new TextView(this);
            columnTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(5, 5, 5, 5);
            // The label's id is its position in the strip.
            columnTextView.setId(i);
            columnTextView.setText(list_cate.get(i));
            columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            // On first build columnSelectIndex is 0, so the home label starts out selected.
            if (columnSelectIndex == i) {
                columnTextView.setSelected(true);//设置当前选中项
            }
            // Selects the tapped label and moves the pager to its index. The pager then fires
            // onPageSelected, which resets speech for that page.
            columnTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mRadioGroupContent.getChildCount(); i++) {
                        View localView = mRadioGroupContent.getChildAt(i);
                        if (localView != v) {
                            localView.setSelected(false);
                        } else {
                            localView.setSelected(true);
                            mViewPager.setCurrentItem(i);
                        }
                    }
                }
            });
            mRadioGroupContent.addView(columnTextView, i, params);
        }
    }

    /**
     * EventBus handler that forwards the event's position to the fragment of the current page
     * through its update method.
     */
    public void onEvent(ZanEvent event) {
        Logger.e(event.toString());
        ((XwhNewsFragment) fragments.get(pos)).update(event.getPos());
    }

    /**
     * 初始化Fragment
     */

    private void initFragment() {
        // Index 0 gets the home fragment; each later index gets a category fragment for the same
        // index in list_cate and list_total.
        fragments.clear();// 清空
        int count = list_cate.size();
        for (int i = 0; i < count; i++) {
            if (i == 0)
                fragments.add(XwhHomeNewsFragment.newInstance(Tomrrow, Yestday));
            else {
                fragments.add(initFragments(i));
            }
        }
        mAdapetr.appendList(fragments);
    }

    /**
     * 根据list_cate栏目条数，new出Fragment
     *
     * @param i 第i条
     * @return NewsFragment
     */
    public Fragment initFragments(int i) {
        // Takes the category name and its news list from the same index, which works because both
        // lists were shifted together.
        Fragment indexFragment = XwhNewsFragment.newInstance(Tomrrow, Yestday, list_cate.get(i), list_total.get(i));
        return indexFragment;
    }

    //获取最新的H5页面的URl，用于分享

    private void getUrl() {
        // Asks for the current H5 link. Only the response's Url field is kept.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsIndex2");
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    newUrl = jsonObject.getString("Url");//最新链接
                    Logger.e("最新网址：" + newUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //分享
    private void share(int pos) {
        // Dialog item 0 shares to WEIXIN and item 1 to WEIXIN_CIRCLE; any other index does
        // nothing.
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private void shareMethod(SHARE_MEDIA share_media) {
        // The thumbnail bitmap is decoded from the drawable again on every share.
        share_image = new UMImage(Xwh_List_2Activity.this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo));
        UMWeb music = new UMWeb(newUrl);
        // Calendar.MONTH counts from zero, hence the + 1. For example, MONTH 2 and day 5 give
        // "3月5日4G入口新闻汇".
        music.setTitle((month + 1) + "月" + day + "日" + "4G入口新闻汇");
        music.setThumb(share_image);  //缩略图
        music.setDescription("4G入口新闻汇，一键直达热门资讯，一眼速览大事要闻，一刻尽尝精品干货，一转分享新知趣闻");
        // The callback reports success, failure or cancellation with a short toast; onStart does
        // nothing.
        new ShareAction(Xwh_List_2Activity.this)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(Xwh_List_2Activity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(Xwh_List_2Activity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(Xwh_List_2Activity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .withMedia(music)
                .share();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A single Toast is reused by showTip, so each new tip replaces the text instead of
        // stacking new toasts.
        mToast = Toast.makeText(Xwh_List_2Activity.this, "", Toast.LENGTH_SHORT);
        // The init listener reports a failed engine start by its error code. setParam then applies
        // the voice settings to the new instance.
        mTts = SpeechSynthesizer.createSynthesizer(Xwh_List_2Activity.this, mTtsInitListener);
        setParam();

    }

    /**
     * 开始语音合成
     */
    private void startSpeech(ArrayList<String> speechTextList) {
        // Only the first item is spoken here, prefixed with the welcome text, the Today list, the
        // R.string.sulan text and the current category name. onCompleted queues the rest without
        // that prefix. An empty list shows a please-wait toast and speaks nothing.
        if (speechTextList != null && speechTextList.size() != 0) {
            DateFormat df = SimpleDateFormat.getTimeInstance();
            df.format(new Date());
            String speechText = "欢迎收听4G入口新闻汇" + Today + getResources().getString(R.string.sulan) + list_cate.get(pos) + speechTextList.get(0);
            mCount = 0;
            mTts.startSpeaking(speechText, mTtsListener);
        } else {
            AppToast.showShortText(this, "加载中...请稍后");
        }
    }

    //语音合成
    /**
     * 合成回调监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        // Any code other than ErrorCode.SUCCESS is shown to the user as an init failure.
        @Override
        public void onInit(int code) {
            Logger.d("", "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码：" + code);
            }
        }

    };
    /**
     * Shows each playback stage and progress as a toast and chains the items: each finished item
     * starts the next.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            showTip("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            showTip("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            showTip("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;
            // Both percentages are shown together, so a buffering update also repeats the last
            // playback value and the reverse.
            showTip(String.format(getString(R.string.tts_toast_format),
                    mPercentForBuffering, mPercentForPlaying));
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
            showTip(String.format(getString(R.string.tts_toast_format),
                    mPercentForBuffering, mPercentForPlaying));
        }

        @Override
        public void onCompleted(SpeechError error) {
            // On success it picks the list by pos and speaks the next item while one remains. With
            // 3 items, it advances 0→1, then 1→2, and after item 2 shows "播放完成". An error shows
            // its description and stops the chain.
            if (error == null) {
                if (pos == 0) {
                    if (mCount < speechHomeList.size() - 1) {
                        showTip("播放下一条新闻");
                        mCount++;
                        mTts.startSpeaking(speechHomeList.get(mCount), mTtsListener);
                    } else {
                        showTip("播放完成");
                    }
                } else {
                    if (mCount < speechTextList.size() - 1) { //正常播放
                        showTip("播放下一条新闻");
                        mCount++;
                        mTts.startSpeaking(speechTextList.get(mCount), mTtsListener);
                    } else {
                        showTip("播放完成");
                    }

                }
            } else if (error != null) {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Reuses mToast from initData, so it must not be called before initData has run.
     */
    private void showTip(final String str) {

        mToast.setText(str);
        mToast.show();
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            // The cloud branch sets voice, speed, pitch, volume and stream type; the local branch
            // sets only the engine and the voice.
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "50");
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            mTts.setParameter(SpeechConstant.VOLUME, "50");
            //设置播放器音频流类型
            mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_xinwen_hui, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech is stopped before the synthesizer is destroyed. The unregister matches the
        // register in onCreate.
        mTts.stopSpeaking();
        // 退出时释放连接
        mTts.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Every finish, including the back button in the title bar, plays the same exit animation.
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }

}
