/*
 * Shows one day's news list with a row of category tabs, and can read the items aloud with a
 * speech synthesizer. onCreate shows a loading animation, then getData posts a NewsList request.
 * Its response fills the day strings, the category names and the news items, rebuilds the adapter
 * and the tab row, and hides the loader. Pulling to refresh or load more requests the next or
 * previous day named in the last response. Scrolling the list highlights the tab of the top item's
 * category, and tapping a tab jumps the list to that category; isHori keeps the two from undoing
 * each other. Like and dislike taps post a NewsZan request, at most one per position.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.XinwenHuiAdapter;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.view.xlist.XListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻汇页面
 */
public class XinwenHuiActivity extends AppCompatActivity implements ListItemClickHelp {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.img_sound)
    ImageView img_sound;
    @Bind(R.id.my_listView)
    XListView myListView;
    @Bind(R.id.xinwen_hor)
    HorizontalScrollView xinwen_hor;
    @Bind(R.id.xinwen_lin)
    LinearLayout xinwen_lin;
    @Bind(R.id.loading_img)
    ImageView loadingImg;

    @Bind(R.id.relative_content)
    RelativeLayout relativeContent;

    /**
     * Replaced by a new adapter on every successful response.
     */
    private XinwenHuiAdapter adapter;
    /**
     * Set when a tab is tapped and cleared when the list is touched; while set, list scrolling
     * does not change the highlighted tab.
     */
    private boolean isHori;

    /**
     * News items of the latest response, in adapter order. List-view positions run one higher than
     * these indexes because of the header row.
     */
    private List<XinwenHuiBean> shizhen_list;
    /**
     * True only while a finger drags the list; the tab sync in onScroll is skipped then.
     */
    private boolean scrollFlag = false;

    private Toast mToast;
    /**
     * Taken from the last response's Date object; Tomrrow is sent on refresh and Yestday on load
     * more.
     */
    private String Tomrrow, Yestday, Today;
    /**
     * Category names in response order; tab view i in xinwen_lin shows entry i.
     */
    private List<String> list_cate;
    //喜欢（点赞）
    private int zan;
    //不喜欢（点踩）
    private int cai;
    private static final String START_WORDS = "欢迎收听";
    private SpeechSynthesizer mTts;
    private String voicer = "xiaoyan";
    /**
     * One "title。intro" string per news item, appended each time a response arrives.
     */
    private ArrayList<String> speechTextList = new ArrayList<>();
    /**
     * Index in speechTextList of the item being spoken; advanced in onCompleted.
     */
    private int mCount;
    /**
     * Last reported synthesis and playback percentages, both shown in the same progress tip.
     */
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * Per-position flag recording whether the user has already voted on that item.
     */
    private List<Boolean> iszan;
    /**
     * Shared by like and dislike; its listener is replaced on each tap so that the right icon
     * changes.
     */
    private Animation animation;
    /**
     * Frame animation taken from loadingImg's background; it runs while the first load is pending.
     */
    private AnimationDrawable mAnimation;
    private boolean isPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinwen_hui);
        // ButterKnife.bind must run before any bound field is touched below.
        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_loading);
        ButterKnife.bind(this);
        titlebarLl.setBackgroundColor(Color.parseColor("#C33033"));

        // Content stays hidden until the first response or error swaps the two views.
        loadingImg.setVisibility(View.VISIBLE);
        relativeContent.setVisibility(View.GONE);

        // Requires the loading image's background to be an AnimationDrawable, otherwise this cast
        // throws.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // Starting is posted to the view's queue so it runs after the view is attached rather than
        // inside onCreate.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });

        titleTv.setText("新闻汇");
        myListView.setPullLoadEnable(true);
        // False so the first load's callbacks do not try to stop pull indicators that were never
        // started.
        isXlist = false;
        // The first request sends an empty Day; later ones send a day string from a response.
        getData("");
        clickView();
        initData();
    }

    /**
     * 获取数据
     */
    private void getData(String date) {
        // Collections are created only on the first call; later calls reuse them.
        if (shizhen_list == null)
            shizhen_list = new ArrayList<>();
        if (list_cate == null)
            list_cate = new ArrayList<>();
        if (iszan == null)
            iszan = new ArrayList<>();

        // The request body has the form {"Class":"NewsList","Day":date}.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsList");
        JsonUtils.AddJson(jo, "Day", date);
        // On error the loading image is hidden, any pull indicator is stopped and a tip is shown.
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The content is shown even on failure, so the screen does not stay on the
                        // loader.
                        loadingImg.setVisibility(View.GONE);
                        relativeContent.setVisibility(View.VISIBLE);
                        if (isXlist) {
                            myListView.stopLoadMore();
                            myListView.stopRefresh();
                        }
                        AppToast.showShortText(XinwenHuiActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any missing key throws JSONException, which skips the rest of the
                        // update. The loader is hidden first, so it is hidden even then.
                        try {
                            loadingImg.setVisibility(View.GONE);
                            relativeContent.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = new JSONObject(response);

                            // These day strings feed the next refresh or load-more request and the
                            // list's date display.
                            JSONObject dateJSON = jsonObject.getJSONObject("Date");
                            Yestday = dateJSON.getString("Yestday");
                            Tomrrow = dateJSON.getString("Tomrrow");
                            Today = dateJSON.getString("Today");

                            JSONArray cateJSONArray = jsonObject.getJSONArray("Category");
                            // Cleared first, so each response replaces the categories instead of
                            // appending to them.
                            list_cate.clear();
                            for (int i = 0; i < cateJSONArray.length(); i++) {
                                list_cate.add(cateJSONArray.getJSONObject(i).getString("Category"));
                            }


                            JSONArray ja = jsonObject.getJSONArray("List");
                            Gson gson = new Gson();
                            Type lt = new TypeToken<List<XinwenHuiBean>>() {
                            }.getType();
                            // This replaces the list and the adapter that shows it, also for an
                            // empty List.
                            shizhen_list = gson.fromJson(ja.toString(), lt);
                            // The activity is passed as the click helper, so like and dislike taps
                            // arrive in onListIemClick with adapter positions.
                            adapter = new XinwenHuiAdapter(XinwenHuiActivity.this, shizhen_list, XinwenHuiActivity.this);
                            myListView.setAdapter(adapter);
                            // For each new item, a false "not voted" flag is inserted at its index
                            // and its spoken text is appended.
                            for (int i = 0; i < shizhen_list.size(); i++) {
                                iszan.add(i, false);
                                speechTextList.add(shizhen_list.get(i).getTitle() + "。" + shizhen_list.get(i).getIntro());
                            }

                            // Tabs are rebuilt only after list_cate is refilled, so tab i matches
                            // category i.
                            addCate(list_cate);
                            // Only pull-triggered loads stop the refresh and load-more indicators.
                            if (isXlist) {
                                myListView.stopLoadMore();
                                myListView.stopRefresh();
                            }
                            myListView.setDate(Tomrrow, Yestday);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 生成顶部的分类标签
     */

    private void addCate(List<String> list_cate) {
        // Removing the old tabs first makes each call replace the row.
        if (list_cate != null) {
            xinwen_lin.removeAllViews();
            // Each tab is 80dp wide. getCateByPos scrolls the row by the same 80dp, so both values
            // must change together.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(XinwenHuiActivity.this, 80), ViewGroup.LayoutParams.MATCH_PARENT);
            for (String s : list_cate) {
                TextView tv = new TextView(XinwenHuiActivity.this);
                tv.setText(s);
                tv.setTextSize(16);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#8c8c8c"));
                tv.setLayoutParams(params);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before the list is moved so that the scroll events caused by
                        // setSelection do not highlight another tab.
                        isHori = true;
                        changeBackground(v, false);

                    }
                });
                xinwen_lin.addView(tv);
            }
        }
    }

    /**
     * 点击
     */
    private void clickView() {
        over.setVisibility(View.VISIBLE);
        over.setImageResource(R.drawable.ic_share);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(XinwenHuiActivity.this, XinwenHuiDetailsActivity.class);
                // One is subtracted for the list's header row: position 1 opens shizhen_list item
                // 0.
                intent.putExtra("ID", shizhen_list.get(i - 1).getID());
                intent.putExtra("U", shizhen_list.get(i - 1).getU());
                intent.putExtra("Type", "NewsList");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        myListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh loads the day after the one shown, load more the day before, using the
                // dates from the last response.
                isXlist = true;
                getData(Tomrrow);
            }

            @Override
            public void onLoadMore() {
                isXlist = true;
                getData(Yestday);
            }
        });

        // Returning false lets the list still handle the touch. Clearing isHori returns tab
        // syncing to manual scrolling.
        myListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isHori = false;
                return false;
            }
        });
        // Tabs sync while the list is idle or flinging, not while being dragged, and never while
        // isHori is set.
        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING:
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!scrollFlag && !isHori)
                    getCateByPos(firstVisibleItem);
            }
        });
        img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Resets every tab to 16sp grey, then enlarges v and gives it the title-bar colour. The
     * isXlist parameter shadows the field: true means the call came from list scrolling, so the
     * list is not moved.
     */
    private void changeBackground(View v, boolean isXlist) {
        for (int i = 0; i < xinwen_lin.getChildCount(); i++) {
            TextView t = (TextView) xinwen_lin.getChildAt(i);
            t.setTextSize(16);
            t.setTextColor(Color.parseColor("#8c8c8c"));
        }
        TextView t = (TextView) v;
        t.setTextSize(18);
        t.setTextColor(Color.parseColor("#C33033"));
        if (!isXlist) {
            String cate = t.getText().toString().trim();
            // Stays 0 when no item has the tapped category, so the list goes to the top.
            int index = 0;
            for (int i = 0; i < shizhen_list.size(); i++) {
                if (cate.equals(shizhen_list.get(i).getCategory())) {
                    index = i;
                    break;
                }
            }
            // One is added for the header row; if the category first appears at item 3, the
            // selection is 4.
            myListView.setSelection(index + 1);
        }

    }

    private boolean isXlist;

    /**
     * pos is the list's firstVisibleItem; the header row is subtracted and the result kept within
     * shizhen_list.
     */
    private void getCateByPos(int pos) {
        if (shizhen_list == null || shizhen_list.size() == 0)
            return;
        // Examples: pos 0, the header, gives index 0; pos 25 with 20 items gives 19.
        int index = Math.min(Math.max(pos - 1, 0), shizhen_list.size() - 1);
        String cate = shizhen_list.get(index).getCategory();

        // Stays 0 when the item's category is not among the tabs, so the first tab is highlighted.
        int cattPos = 0;
        for (int i = 0; i < list_cate.size(); i++) {
            if (cate.equals(list_cate.get(i))) {
                cattPos = i;
                break;
            }
        }
        // Tab views were added in list_cate order, so the category index is also the child index.
        View v = xinwen_lin.getChildAt(cattPos);
        int x;
        int[] location = new int[2];
        v.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
        x = location[0];
        // If the tab's right edge passes the screen width minus 50dp, the row scrolls one tab
        // right; if the tab starts off the left edge, it scrolls one tab left. Example at 3 px per
        // dp on a 1080 px screen: x = 800 gives 800 + 240 = 1040 > 930, so the row moves 240 px.
        if (x + ScreenUtils.dip2px(XinwenHuiActivity.this, 80) > ScreenUtils.getScreenWidth(XinwenHuiActivity.this) - ScreenUtils.dip2px(XinwenHuiActivity.this, 50)) {
            xinwen_hor.smoothScrollBy(ScreenUtils.dip2px(XinwenHuiActivity.this, 80), 0);
        } else if (x < 0) {
            xinwen_hor.smoothScrollBy(ScreenUtils.dip2px(XinwenHuiActivity.this, 80) * -1, 0);
        }
        // Passes true so the highlight changes without moving the list back.
        changeBackground(v, true);

    }

    /**
     * position indexes iszan and shizhen_list directly, without the header offset used by the list
     * view. which is the id of the tapped widget in the row.
     */
    @Override
    public void onListIemClick(final View item, View widget, final int position, int which) {

        if (iszan.get(position)) {
            AppToast.showShortText(XinwenHuiActivity.this, "已经点评过了");
        } else {
            switch (which) {
                //点赞
                case R.id.id_hand:
                    // The like count comes from the item's U string; a non-numeric value throws
                    // NumberFormatException.
                    zan = Integer.parseInt(shizhen_list.get(position).getU());

                    // The shared animation's start callback swaps in the selected thumb icon when
                    // the animation begins.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((ImageView) item.findViewById(R.id.id_hand)).setImageResource(R.drawable.ic_hand_ding_select);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    item.findViewById(R.id.id_hand).startAnimation(animation);

                    // The count shown is the old value plus one, set locally; the server's reply
                    // does not change it. For example, U "12" shows 13.
                    caizan(position, shizhen_list.get(position).getID(), "u");
                    ((TextView) item.findViewById(R.id.tv_ding_num)).setText((zan + 1) + "");
                    break;
                //点踩
                case R.id.id_hand_cai:
                    // The dislike count comes from the item's D string, handled the same way as
                    // likes.
                    cai = Integer.parseInt(shizhen_list.get(position).getD());


                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((ImageView) item.findViewById(R.id.id_hand_cai)).setImageResource(R.drawable.ic_hand_cai_select);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    item.findViewById(R.id.id_hand_cai).startAnimation(animation);


                    caizan(position, shizhen_list.get(position).getID(), "d");
                    ((TextView) item.findViewById(R.id.tv_cai_num)).setText((cai + 1) + "");
                    break;
            }
        }

    }


    /**
     * 点赞或者点踩请求
     */
    private void caizan(int pos, String id, String flag) {
        // The position is marked as voted before the request, so repeat taps are refused even if
        // the request fails.
        iszan.set(pos, true);
        // The request body has the form {"Class":"NewsZan","Flag":"u" or "d","ID":id}. Errors are
        // ignored and the response is only logged.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsZan");
        JsonUtils.AddJson(jo, "Flag", flag);
        JsonUtils.AddJson(jo, "ID", id);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {

                        Logger.e(response);

                    }
                });

    }

    private void initData() {
        // A single Toast is reused by showTip, so each new tip replaces the text of the last one
        // instead of queueing.
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // The synthesizer must exist before setParam; onDestroy stops and destroys it.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        setParam();
    }

    private void startSpeech() {
        DateFormat df = SimpleDateFormat.getTimeInstance();
        df.format(new Date());
        // The first item is prefixed with the greeting, the Today string and a string resource.
        // Later items are chained from onCompleted. An empty speechTextList makes get(0) throw.
        mTts.startSpeaking(START_WORDS + "4G入口新闻汇" + Today + getResources().getString(R.string.sulan) + speechTextList.get(0), mTtsListener);
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.d("", "InitListener init() code = " + code);
            // Any nonzero init code is shown as a failure tip along with the code.
            if (code != 0) {
                showTip("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * 合成回调监听。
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
            // The tip format takes the buffering percentage and then the playing percentage.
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
            // After a success, mCount advances and the next item is spoken until the end of the
            // list. With 3 items, finishing item 0 shows "next" and speaks item 1. Finishing item
            // 2 shows "done", moves mCount to 3 and speaks nothing more.
            if (error == null) {
                if (mCount < speechTextList.size() - 1) {
                    showTip("播放下一条新闻");
                } else {
                    showTip("播放完成");
                }
                mCount++;
                if (mCount < speechTextList.size()) {
                    mTts.startSpeaking(speechTextList.get(mCount), mTtsListener);
                }
            } else if (error != null) {
                // On an error only a tip is shown, and the chain of items stops there.
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }
    };

    /**
     * Relies on initData having created mToast; an earlier call would fail.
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
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");

            mTts.setParameter("voice_name", voicer);
            mTts.setParameter("speed", "50");
            mTts.setParameter("pitch", "50");
            mTts.setParameter("volume", "50");
            //设置播放器音频流类型
            mTts.setParameter("stream_type", "3");

        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "xiaoyan");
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
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Speaking is stopped before the synthesizer is destroyed, so playback does not outlive
        // the activity.
        super.onDestroy();
        mTts.stopSpeaking();
        mTts.destroy();
    }

}
