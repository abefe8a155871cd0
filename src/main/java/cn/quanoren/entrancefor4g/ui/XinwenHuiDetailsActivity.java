/*
 * Shows one news item. The activity reads an item ID, a starting up-vote count, a source type and
 * a list position from its Intent, posts a NewsDetail request and, when the answer arrives,
 * replaces the loading animation with the title, source, image and body. The toolbar and footer
 * controls start a text-to-speech reading of the loaded text, open a popup for sending a comment,
 * open the comment list, and send a single up-vote that is reported back to the calling screen.
 * The speech button stays disabled until the detail response fills speechTextList, and the comment
 * popup opens only after a cached user has been read into bean.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.XWHDetailsBean;
import cn.quanoren.entrancefor4g.bean.ZanEvent;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.utils.ShareWindow;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class XinwenHuiDetailsActivity extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.tv_newstitle)
    TextView tvNewstitle;
    @Bind(R.id.tv_newsfrom)
    TextView tvNewsfrom;
    @Bind(R.id.id_hand)
    ImageView idHand;
    @Bind(R.id.tv_ding_num)
    TextView tvDingNum;
    @Bind(R.id.ding_layout)
    LinearLayout dingLayout;
    @Bind(R.id.id_hand_cai)
    ImageView idHandCai;
    @Bind(R.id.tv_cai_num)
    TextView tvCaiNum;
    @Bind(R.id.cai_layout)
    LinearLayout caiLayout;
    @Bind(R.id.relative_dian)
    RelativeLayout relativeDian;
    @Bind(R.id.tv_news_img)
    ImageView tvNewsImg;
    @Bind(R.id.tv_newscontent)
    TextView tvNewscontent;
    @Bind(R.id.relative_content)
    RelativeLayout relativeContent;
    @Bind(R.id.tv_writecomment)
    TextView tvWritecomment;
    @Bind(R.id.news_share)
    ImageView newsShare;
    @Bind(R.id.news_collect)
    ImageView newsCollect;
    @Bind(R.id.tv_pinglun)
    ImageView tvPinglun;
    @Bind(R.id.main_content)
    RelativeLayout mainContent;
    @Bind(R.id.linearlayout1)
    LinearLayout mainContent2;


    /**
     * The up-vote count passed in under extra "U". It is shown as-is in tvDingNum and later parsed
     * as an integer when the user votes, so it has to hold digits.
     */
    private String U_num;
    private String Id;
    private UserBean bean;
    private XWHDetailsBean xwhDetailsBean;
    private String pageUrl = "http://news.example/H5/News/";
    /**
     * Marks the calling screen. The value "NewsList" routes vote notifications through EventBus,
     * and any other value routes them through the static updateCallback.
     */
    private String Type;
    /**
     * Position of this item in the caller's list, 0 when the extra is absent. It is sent back with
     * each vote notification so the caller can update that row.
     */
    private int pos;
    /**
     * Set on the first up-vote tap and never cleared, so each activity instance sends at most one
     * vote. A recreated activity starts at false again.
     */
    private boolean iszan = false;

    private TextView commit_mess_Btn;
    private EditText comment;
    private View menuView;
    private PopupWindow mPop;
    private ShareWindow menuWindow;
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                default:
                    return;
            }
        }
    };
    String share_url;
    private Animation animation;
    private AnimationDrawable mAnimation;
    /**
     * Static, so every instance shares it and it outlives any single activity. It must be
     * registered through setUpdateCallback before a vote arrives from a non-NewsList source,
     * because the vote handler calls it directly.
     */
    private static XinwenHuiDetailsActivity.UpdateCallback updateCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinwen_hui_details);
        ButterKnife.bind(this);
        // The extras are read before clickView and getData run, because both use Id, and the vote
        // handler later needs Type and pos.
        Id = getIntent().getStringExtra("ID");
        U_num = getIntent().getStringExtra("U");
        Type = getIntent().getStringExtra("Type");
        pos = getIntent().getIntExtra("pos", 0);
        tvDingNum.setText(U_num);
        // clickView has to come before getData because it creates mAnimation and the speech engine
        // that the request callbacks use.
        clickView();
        getData();
    }

    private void clickView() {
        // The shared Toast is created before the synthesizer because the init listener may call
        // showTip, which reuses this instance.
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        setParam();
        animation = AnimationUtils.loadAnimation(this,
                R.anim.welcome_loading);
        loadingImg.setVisibility(View.VISIBLE);
        relativeContent.setVisibility(View.GONE);
        // The loading view's background must be an AnimationDrawable. Starting it from a posted
        // Runnable defers the frame animation until the view has been attached.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        titleTv.setText("新闻详情");
        over.setVisibility(View.VISIBLE);
        over.setImageResource(R.drawable.ic_cloud_top_normal);
        over.setClickable(false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XinwenHuiDetailsActivity.this.finish();
            }
        });
        tvNewsImg.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int width = screenWidth;
        // The image spans the full screen width at a 3:2 ratio; a 1080 px wide display gives 1080
        // x 720. The dp margins are converted with the display density, and the image sits below
        // relative_dian.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 2 / 3);
        params.setMargins(ScreenUtils.dip2px(this, 18), ScreenUtils.dip2px(this, 10), ScreenUtils.dip2px(this, 18), ScreenUtils.dip2px(this, 18));
        params.addRule(RelativeLayout.BELOW, R.id.relative_dian);
        tvNewsImg.setLayoutParams(params);
        //初始化评论popupwindow
        initPop();

        tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached user is read again on every tap, so a login made elsewhere takes
                // effect without reopening this screen. bean is also where the send button gets
                // the member ID.
                bean = (UserBean) ACache.get(XinwenHuiDetailsActivity.this).getAsObject("user");
                if (bean == null) {
                    Intent intent = new Intent(XinwenHuiDetailsActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                } else {
                    // mainContent2 only supplies the window to attach to; the popup fills the
                    // screen from the bottom. The keyboard is toggled so the comment field is
                    // ready for typing.
                    mPop.showAtLocation(mainContent2, Gravity.BOTTOM, 0, 0);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying flips on each tap. One tap calls startSpeech, which begins reading
                // from the start, and the next tap pauses; a later tap calls startSpeech again
                // instead of resuming.
                if (isPlaying == false) {
                    over.setImageResource(R.drawable.ic_cloud_top_normal);
                    startSpeech();
                    isPlaying = true;
                } else {
                    over.setImageResource(R.drawable.ic_cloud_top_close);
                    isPlaying = false;
                    mTts.pauseSpeaking();
                }

            }
        });
        // setOnClickListener makes a view clickable again, so the speaker is disabled once more
        // here. getData's response re-enables it, which keeps startSpeech from reading
        // speechTextList before it holds the article.
        over.setClickable(false);
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XinwenHuiDetailsActivity.this, XinwenHuiCommentListActivity.class);
                intent.putExtra("ID", Id);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        dingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap only shows a toast. The vote work lives in the animation listener
                // below.
                if (iszan) {
                    AppToast.showShortText(XinwenHuiDetailsActivity.this, "已经点评过了");
                } else {
                    iszan = true;
                    // The vote request, the notification to the caller and the count increment all
                    // run when the hand animation starts, not when it ends. For example, a
                    // displayed count of "12" becomes "13"; text that does not parse as an integer
                    // makes parseInt throw.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            caizan(Id, "u");
                            // Type is used as the receiver here, so the "Type" extra must be
                            // present. List callers get a ZanEvent on the default EventBus; other
                            // callers get the static callback with the same type and position.
                            if (Type.equals("NewsList")) {
                                EventBus.getDefault().post(new ZanEvent(Type, pos));
                            } else {
                                updateCallback.update(Type, pos);
                            }
                            idHand.setImageResource(R.drawable.ic_hand_ding_select);
                            tvDingNum.setText(Integer.parseInt(tvDingNum.getText().toString().trim()) + 1 + "");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    idHand.startAnimation(animation);

                }

            }
        });
        newsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(XinwenHuiDetailsActivity.this).builder().setTitle("请选择操作").setCancelable(false)
                        .setCanceledOnTouchOutside(false).addItem()
                        .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        }).show();
            }
        });
    }

    /**
     * Lets a caller that does not use EventBus learn which row was up-voted, by type and list
     * position, so it can adjust its own count.
     */
    public interface UpdateCallback {
        public void update(String type, int position);
    }

    /**
     * Stores the listener in the static field, replacing any earlier one for every instance.
     */
    public static void setUpdateCallback(XinwenHuiDetailsActivity.UpdateCallback back) {
        updateCallback = back;
    }

    /**
     * Sends an up-vote (flag "u") for the given news ID. iszan is already set by the up-vote
     * click before this is called.
     */
    private void caizan(String id, String flag) {
        // The request is fire-and-forget. Both callbacks are empty, so the server's answer is not
        // checked and the locally incremented count stays as shown.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsZan");
        JsonUtils.AddJson(jo, "Flag", flag);
        JsonUtils.AddJson(jo, "ID", id);
        OkHttpClientManager.postAsyn(NewsApi.URL,
                jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }

    /**
     * Builds the comment popup once per activity. The popup is focusable so its EditText can
     * receive keyboard input, and it allows outside touches over a ColorDrawable backdrop that
     * covers the whole screen.
     */
    private void initPop() {
        menuView = LayoutInflater.from(this).inflate(R.layout.xinwenuhui_comment_pop_layout, null, false);
        mPop = new PopupWindow(
                menuView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.update();
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPop.setBackgroundDrawable(dw);
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the keyboard open over the popup
        // and shrink it so the input row stays in view.
        mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        comment = (EditText) menuView.findViewById(R.id.group_discuss);
        commit_mess_Btn = (TextView) menuView.findViewById(R.id.commit_mess_Btn);
        //将软键盘弹起来
        comment.setFocusable(true);
        comment.setFocusableInTouchMode(true);
        comment.requestFocus();

        // Every touch on the full-screen popup view is consumed. A finger lifted above the top of
        // pop_layout dismisses the popup: if that top is at 1500 px, releasing at y = 900 closes
        // it, while releasing at y = 1600 leaves it open.
        menuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                int height = menuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPop.dismiss();
                    }
                }
                return true;
            }
        });

        commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and is rejected before any request is
                // sent.
                if (TextUtils.isEmpty(comment.getText().toString().trim())) {
                    AppToast.showShortText(XinwenHuiDetailsActivity.this, "请填写评论内容");
                } else {
                    JSONObject jo = new JSONObject();
                    JsonUtils.AddJson(jo, "Class", "ReplySend");
                    JsonUtils.AddJson(jo, "Module", "News");
                    JsonUtils.AddJson(jo, "ContentId", Id);
                    // bean is non-null here because the popup is only shown from the write-comment
                    // handler after a cached user was found.
                    JsonUtils.AddJson(jo, "MemberId", bean.getMemberId());
                    JsonUtils.AddJson(jo, "Content", comment.getText().toString().trim());
                    Logger.e(jo.toString());
                    OkHttpClientManager.postAsyn(NewsApi.URL,
                            jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    Logger.e("" + response);
                                    try {
                                        JSONObject jo = new JSONObject(response);
                                        // Success means a "ret" field equal to the string "1". The
                                        // text is then cleared, the keyboard hidden and the popup
                                        // closed. Any other value leaves the text in place for
                                        // another try, and a body that is not JSON or lacks "ret"
                                        // only prints a stack trace.
                                        if (jo.getString("ret").equals("1")) {
                                            AppToast.showShortText(XinwenHuiDetailsActivity.this, "发表成功");
                                            comment.setText("");
                                            InputMethodManager imm =
                                                    (InputMethodManager) comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (imm.isActive()) {
                                                imm.hideSoftInputFromWindow(comment.getApplicationWindowToken(), 0);
                                            }
                                            mPop.dismiss();
                                        } else {
                                            AppToast.showShortText(XinwenHuiDetailsActivity.this, "发表失败，请重试");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
    }


    /**
     * Loads the article once per activity. The request carries the class NewsDetail and the item
     * Id, and the response body is parsed straight into XWHDetailsBean.
     */
    private void getData() {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsDetail");
        JsonUtils.AddJson(jo, "ID", Id);
        OkHttpClientManager.postAsyn(NewsApi.URL,
                jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the spinner is stopped and hidden, but the content area stays
                        // gone and the speaker stays disabled, so only the toast remains.
                        mAnimation.stop();
                        loadingImg.setVisibility(View.GONE);
                        AppToast.showShortText(XinwenHuiDetailsActivity.this, "加载失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Closed before the answer: Glide refuses a destroyed activity.
                        if (isFinishing()) {
                            return;
                        }
                        // Enabling the speaker here is what makes startSpeech reachable, and
                        // speechTextList gets its entry later in this same callback.
                        over.setClickable(true);
                        loadingImg.setVisibility(View.GONE);
                        relativeContent.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        Type beanType = new TypeToken<XWHDetailsBean>() {
                        }.getType();
                        xwhDetailsBean = (XWHDetailsBean) gson.fromJson(response, beanType);
                        tvNewstitle.setText(xwhDetailsBean.getTitle());
                        tvNewsfrom.setText(xwhDetailsBean.getArticleSource() + " " + xwhDetailsBean.getArticleDate());
                        // An empty or null image URL hides the image view, though Glide is still
                        // asked to load it below.
                        if (TextUtils.isEmpty(xwhDetailsBean.getImg())) {
                            tvNewsImg.setVisibility(View.GONE);
                        } else {
                            tvNewsImg.setVisibility(View.VISIBLE);
                        }
                        // The title and body are joined with a comma and inserted at index 0, the
                        // entry that startSpeech reads.
                        speechTextList.add(0, xwhDetailsBean.getTitle() + "," + xwhDetailsBean.getContent());
                        tvCaiNum.setText("" + xwhDetailsBean.getD());
                        // The URL passes through BaseAdapterHelper.getURLWithSize before loading,
                        // and ic_loading is shown until the image arrives.
                        Glide.with(XinwenHuiDetailsActivity.this).load(BaseAdapterHelper.getURLWithSize(xwhDetailsBean.getImg())).placeholder(R.drawable.ic_loading).into(tvNewsImg);
                        tvNewscontent.setText(xwhDetailsBean.getContent());
                    }
                });
    }


    private Toast mToast;
    /**
     * Voice name handed to the cloud engine in setParam.
     */
    private String voicer = "xiaoyan"; //发音人
    /**
     * Texts to read in order. startSpeech reads index 0, and onCompleted steps through the rest
     * using mCount.
     */
    private ArrayList<String> speechTextList = new ArrayList<>();
    /**
     * Index of the entry that just finished. It is not reset when speech is started again.
     */
    private int mCount;
    /**
     * Latest buffering and playing percentages, kept together so each progress toast can show
     * both.
     */
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    private boolean isPlaying;
    /**
     * Never reassigned in this class, so setParam always takes its cloud branch.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    /**
     * 引擎实例 语音合成对象
     */
    private SpeechSynthesizer mTts;

    private static final String START_WORDS = "欢迎收听";

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.d("", "InitListener init() code = " + code);
            // A non-success init code is only reported as a tip; the synthesizer is still used
            // afterwards.
            if (code != ErrorCode.SUCCESS) {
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
        public void onBufferProgress(int percent, int beginPos, int endPos
                , String info) {
            mPercentForBuffering = percent;
            showTip(String.format(getString(R.string.tts_toast_format),
                    mPercentForBuffering, mPercentForPlaying));
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            mPercentForPlaying = percent;
            showTip(String.format(getString(R.string.tts_toast_format),
                    mPercentForBuffering, mPercentForPlaying));
        }

        @Override
        public void onCompleted(SpeechError error) {
            // After a clean finish, mCount moves to the next entry, which is spoken if it exists.
            // With one entry, mCount 0 is not below size - 1 = 0, so the finished tip shows,
            // mCount becomes 1, and 1 < 1 ends playback. An error only shows its description and
            // does not advance.
            if (error == null) {
                if (mCount < speechTextList.size() - 1) {
                    showTip("播放下一条新闻");
                } else {
                    showTip("播放完成");
                }
                mCount++;
                // 仅在还有下一条时继续播放
                if (mCount < speechTextList.size()) {
                    mTts.startSpeaking(speechTextList.get(mCount), mTtsListener);
                }
            } else if (error != null) {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    private void initData() {
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);//初始化语音合成对象
        setParam();
    }

    private void startSpeech() {
        String time = SimpleDateFormat.getTimeInstance().format(new Date());
        // Speaks START_WORDS, a fixed phrase, the sulan string resource and the first list entry,
        // joined without separators. Only that first entry is spoken here; later entries come from
        // onCompleted.
        int code = mTts.startSpeaking(START_WORDS + "4G入口新闻汇" + getResources().getString(R.string.sulan) + speechTextList.get(0), mTtsListener);
    }

    /**
     * One Toast is reused with its text replaced, so frequent progress callbacks update a single
     * message instead of queueing many.
     */
    private void showTip(final String str) {
        mToast.setText(str);
        mToast.show();
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // Passing null for PARAMS clears any earlier settings before the engine, voice, speed,
        // pitch, volume and stream type are set.
        mTts.setParameter(SpeechConstant.PARAMS, null);//设置参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);

            mTts.setParameter(SpeechConstant.SPEED, "50");//设置语速
            mTts.setParameter(SpeechConstant.PITCH, "50");
            mTts.setParameter(SpeechConstant.VOLUME, "50");
            mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech is stopped before the synthesizer is destroyed. Both calls use the mTts created
        // during onCreate.
        mTts.stopSpeaking();
        mTts.destroy(); //停止合成  释放资源
    }

    /**
     * 进行页面切换动画
     */
    @Override
    public void finish() {
        // Every close, including the back arrow's, applies the anim_none and trans_center_2_right
        // transition pair.
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_xinwen_hui_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is reported as handled without any further action; other items go to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
