/*
 * Shows one article in a WebView and lets the user comment on it, collect or uncollect it, and
 * share it to WEIXIN, with an optional reward report after a share. onCreate reads the article id,
 * address and title from the Intent, starts getData to fetch the article details from the server,
 * loads the page through initViews and wires every button. The details arrive asynchronously into
 * articleDetails, which the collect and share paths need and skip while it is still null. Login
 * state comes from the cached "User" object in ACache. It is re-read on most taps and decides
 * between login screens, server calls and local collect storage.
 */
package cn.quanoren.entrancefor4g.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import cn.quanoren.entrancefor4g.adapter.MyCollectNewsAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleDetails;
import cn.quanoren.entrancefor4g.bean.ArticleQiBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.event.share_event;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityForEarn;
import cn.quanoren.entrancefor4g.ui.activity_yi.NewsCommentListActivity;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CopyTo;
import cn.quanoren.entrancefor4g.utils.DeviceUtils;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.daobi.CollectSQLUtils;
import cn.quanoren.entrancefor4g.view.ActionSheetDialogTo;
import cn.quanoren.entrancefor4g.view.BadgeView;
import cn.quanoren.entrancefor4g.view.ShareSheetDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getMd5 and mMaterialDrawable are used here but not declared in this class, so they come from
 * TranslucentBarBaseActivity.
 */
public class NewsWeb2Activity extends TranslucentBarBaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.back2)
    ImageView back2;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.view_divers)
    View viewDivers;
    @Bind(R.id.tv_writecomment)
    TextView tvWritecomment;
    @Bind(R.id.news_share_earnmoney)
    TextView newsShare_earn;
    @Bind(R.id.news_share_normal)
    TextView newsShare_normal;
    @Bind(R.id.news_collect)
    TextView newsCollect;
    @Bind(R.id.tv_pinglun)
    TextView tvPinglun;
    @Bind(R.id.linearlayout1)
    RelativeLayout mainContent2;
    @Bind(R.id.loading_img)
    ImageView imgAnim;
    @Bind(R.id.load_tv)
    TextView loadTv;
    @Bind(R.id.loading_layout)
    RelativeLayout load_layout;
    /**
     * Root view of the comment popup, inflated in initPop; its touch listener compares taps
     * against the top of its pop_layout child.
     */
    private View menuView;

    /**
     * Page address from the Intent extra "URL". It is loaded in initViews, copied by the overflow
     * action, and used as the share link when the article has no URL of its own.
     */
    private String URL;
    private WebView webView;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private EditText comment;
    private TextView commit_mess_Btn;
    private ImageView comment_close;
    /**
     * Full-screen comment popup built once in initPop. The write-comment button shows it; the
     * close icon, a tap in the dimmed area or a finished comment post dismisses it.
     */
    private PopupWindow mPop;
    /**
     * Null until getData's response is parsed. While it is null, shareMethod returns early and the
     * collect handlers keep the article id from the Intent.
     */
    private ArticleDetails articleDetails;

    private String Title;
    private String Type;
    private boolean isFirst = true;
    /**
     * User read from ACache key "User", or null when nobody is logged in. The click handlers
     * re-read it, so a login made in another screen takes effect on the next tap.
     */
    private UserBeanWhat userBean;
    /**
     * Starts as the Intent's "ID" extra and is used for every server request. The collect handlers
     * replace it with the server's id once articleDetails has loaded.
     */
    private String articleId;
    private UMImage share_image;
    /**
     * Built by shareMethod and read later by shareEarn, so a reward report carries the link from
     * the most recent share.
     */
    private String share_url;

    private MyCollectNewsAdapter myCollectAdapter;
    private List<CollectCache> myCollectBeanList;
    private List<ArticleQiBean> articleQiBeen;
    private List<CollectCache> collectCacheListLocal;
    /**
     * Found with findViewById in onCreate rather than bound. getData switches have_ping and
     * null_ping and the share buttons once the article details arrive.
     */
    RelativeLayout have_ping;
    LinearLayout null_ping;
    TextView news_collect2;
    TextView news_share_normal1;
    TextView news_share_earnmoney2;
    private String isRunningForeground;

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_web_zheng;
    }

    /**
     * The back key finishes the activity here, and the call still falls through to super.onKeyUp.
     * finish is overridden below to play the slide-out animation.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Collect toggle shared by newsCollect and news_collect2: false means the next tap adds, true
     * means it deletes. It starts false on every launch and flips as soon as a request is sent,
     * before any response arrives.
     */
    private Boolean addLike = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, and binding has to run before any
        // @Bind field is touched below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_zheng);
        ButterKnife.bind(this);
        null_ping = (LinearLayout) findViewById(R.id.null_ping_);
        have_ping = (RelativeLayout) findViewById(R.id.have_ping_);
        news_collect2 = (TextView) findViewById(R.id.news_collect2);
        news_share_normal1 = (TextView) findViewById(R.id.news_share_normal1);
        news_share_earnmoney2 = (TextView) findViewById(R.id.news_share_earnmoney2);
        // Intent extras: "ID" is the article id, "URL" the page, and "Title" the share title.
        // "TYPE" and "isRunningForeground" are only stored.
        isRunningForeground = getIntent().getStringExtra("isRunningForeground");
        articleId = getIntent().getStringExtra("ID");
        URL = getIntent().getStringExtra("URL");
        Logger.e("---获取到的网址--------" + URL);
        Title = getIntent().getStringExtra("Title");
        Type = getIntent().getStringExtra("TYPE");

        userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        // getData runs asynchronously. Its response fills articleDetails and adjusts the toolbar
        // after the rest of onCreate has finished.
        getData(articleId);

        over.setImageResource(R.mipmap.ic_share);
        over.setVisibility(View.VISIBLE);
        titleTv.setTextColor(getResources().getColor(R.color.white));
        titleTv.setTextSize(18);
        titleTv.setText("政务号");
        // webView must be assigned before initViews, which uses it straight away.
        webView = (WebView) findViewById(R.id.webView);

        initViews(URL);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPop();
        // Commenting needs a logged-in user. Without one the login screen opens. With one, the
        // popup is shown at the bottom of mainContent2 and the soft keyboard is toggled so the
        // EditText can take input at once.
        tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBeanWhat) ACache.get(NewsWeb2Activity.this).getAsObject("User");
                if (userBean == null) {
                    Intent intent = new Intent(NewsWeb2Activity.this, LoginActivityFor.class);
                    startActivity(intent);
                } else {
                    mPop.showAtLocation(mainContent2, Gravity.BOTTOM, 0, 0);
                    InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // The comment list screen receives the current articleId under the same "ID" key this
        // activity reads.
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsWeb2Activity.this, NewsCommentListActivity.class);
                intent.putExtra("ID", articleId);
                startActivity(intent);
            }
        });
        // Both collect buttons run the same logic. Without a cached user they open the login
        // screen with a slide animation and toast a login prompt. With a user they call addCollect
        // or delCollect according to addLike, then play the thumb-up scale animation on the tapped
        // button.
        newsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once details have loaded, the server's article id replaces the one from the
                // Intent for the collect call.
                if (articleDetails != null) {
                    articleId = articleDetails.getArticleId();
                }
                userBean = (UserBeanWhat) ACache.get(NewsWeb2Activity.this).getAsObject("User");
                if (userBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWeb2Activity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_right_out);
                    AppToast.showShortText(NewsWeb2Activity.this, "请先登录");
                } else {
                    if (!addLike) {
                        addCollect(articleId);
                        addLike = true;
                    } else {
                        delCollect(articleId);
                        addLike = false;
                    }
                    android.view.animation.Animation anim = AnimationUtils.loadAnimation(NewsWeb2Activity.this, R.anim.thumb_up_scale);
                    newsCollect.startAnimation(anim);
                }
            }
        });

        // Same logic as newsCollect. Both buttons share addLike, so a tap on one reverses the
        // state set by the other.
        news_collect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleDetails != null) {
                    articleId = articleDetails.getArticleId();
                }
                userBean = (UserBeanWhat) ACache.get(NewsWeb2Activity.this).getAsObject("User");
                if (userBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWeb2Activity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_right_out);
                    AppToast.showShortText(NewsWeb2Activity.this, "请先登录");
                } else {

                    if (!addLike) {
                        addCollect(articleId);
                        addLike = true;
                    } else {
                        delCollect(articleId);
                        addLike = false;
                    }
                    android.view.animation.Animation anim = AnimationUtils.loadAnimation(NewsWeb2Activity.this, R.anim.thumb_up_scale);
                    news_collect2.startAnimation(anim);
                }
            }
        });

        // The plain share buttons have no login check. shareMethod still runs without a user; only
        // the reward report in onResult is skipped.
        news_share_normal1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBeanWhat) ACache.get(NewsWeb2Activity.this).getAsObject("User");
                new ShareSheetDialog(NewsWeb2Activity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .setTitleColor(getResources().getColor(R.color.new_show_4g))
                        .addItem()
                        .setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Logger.e(which + "");
                                share(which);
                            }
                        })
                        .show();
            }
        });
        newsShare_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBeanWhat) ACache.get(NewsWeb2Activity.this).getAsObject("User");
                new ShareSheetDialog(NewsWeb2Activity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .setTitleColor(getResources().getColor(R.color.new_show_4g))
                        .addItem()
                        .setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Logger.e(which + "");
                                share(which);
                            }
                        })
                        .show();
            }
        });
        // The reward share buttons need a login first. This one opens LoginActivityForEarn, while
        // newsShare_earn opens LoginActivityFor.
        news_share_earnmoney2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBeanWhat) ACache.get(NewsWeb2Activity.this).getAsObject("User");
                if (userBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWeb2Activity.this, LoginActivityForEarn.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_right_out);
                    AppToast.showShortText(NewsWeb2Activity.this, "请先登录");
                } else {
                    new ShareSheetDialog(NewsWeb2Activity.this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("请选择分享平台")
                            .setTitleColor(getResources().getColor(R.color.new_show_4g))
                            .addItem()
                            .setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {

                                    share(which);
                                }
                            })
                            .show();
                }
            }
        });
        newsShare_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBeanWhat) ACache.get(NewsWeb2Activity.this).getAsObject("User");
                if (userBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWeb2Activity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_right_out);
                    AppToast.showShortText(NewsWeb2Activity.this, "请先登录");
                } else {
                    new ShareSheetDialog(NewsWeb2Activity.this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("请选择分享平台")
                            .setTitleColor(getResources().getColor(R.color.new_show_4g))
                            .addItem()
                            .setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    share(which);
                                }
                            })
                            .show();
                }
            }
        });
        // This overrides the VISIBLE set earlier in onCreate, so the overflow button starts
        // hidden.
        over.setVisibility(View.INVISIBLE);
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only sheet item copies the Intent URL, not the share link built in
                // shareMethod.
                new ActionSheetDialogTo(NewsWeb2Activity.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setTxt_cancelColor(R.color.black666)
                        .addSheetItem("复制链接", ActionSheetDialogTo.SheetItemColor.BLACK,
                                new ActionSheetDialogTo.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        CopyTo.copy(NewsWeb2Activity.this, URL);
                                    }
                                }).show();
            }
        });
    }

    /**
     * Adds the article to favourites. With a user it posts a FavoriteAdd request signed with
     * getMd5 and highlights both collect icons when "ret" is "1"; the server's "msg" is toasted
     * either way. Without a user it stores the article in the local collect table, once only, and
     * only after articleDetails has loaded.
     */
    private void addCollect(String articleId) {

        if (userBean != null) {
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject, "Class", "FavoriteAdd");
            JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
            JsonUtils.AddJson(jsonObject, "ArticleType", "2");
            JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
            JsonUtils.AddJson(jsonObject, "Secret", getMd5("FavoriteAdd"));
            Logger.e(jsonObject.toString());

            OkHttpUtils.postString().url("http://api.newsportal.example")
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            // A network failure is only logged, so the icons stay as they were
                            // while addLike keeps its new value.
                            Logger.e(e.getMessage());
                        }

                        @Override
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        public void onResponse(String response) {
                            Logger.e(response);
                            JSONObject jsonObject1 = null;
                            try {
                                jsonObject1 = new JSONObject(response);
                                String ret = jsonObject1.getString("ret");
                                if (ret.equals("1")) {
                                    // setCompoundDrawables draws with the drawable's own bounds,
                                    // so setBounds to its minimum size is needed or the icon has
                                    // zero size.
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    newsCollect.setCompoundDrawables(null, drawable, null, null);
                                    news_collect2.setCompoundDrawables(null, drawable, null, null);
                                }
                                AppToast.showShortText(NewsWeb2Activity.this, jsonObject1.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            if (articleDetails != null) {
                // isHave prevents a duplicate row: an article already stored only gets a toast.
                if (CollectSQLUtils.getInstance(this).isHave(articleDetails.getArticleId())) {
                    AppToast.showShortText(this, "已收藏");
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    newsCollect.setCompoundDrawables(null, drawable, null, null);
                    news_collect2.setCompoundDrawables(null, drawable, null, null);
                    // The row copies the fields the collect list needs from articleDetails;
                    // ShareAmount is turned into a String.
                    CollectCache collectCache = new CollectCache();
                    collectCache.setTitle(articleDetails.getTitle());
                    collectCache.setAbstract(articleDetails.getAbstract());
                    collectCache.setArticleId(articleDetails.getArticleId());
                    collectCache.setArticleUrl(articleDetails.getArticleUrl());
                    collectCache.setIPId(articleDetails.getIPId());
                    collectCache.setCreateDate(articleDetails.getCreateDate());
                    collectCache.setIsExtend(articleDetails.getIsExtend());
                    collectCache.setOrgType(articleDetails.getOrgType());
                    collectCache.setUserId(articleDetails.getUserId());
                    collectCache.setShareAmount(articleDetails.getShareAmount() + "");
                    CollectSQLUtils.getInstance(this).addCollect(collectCache);
                }
            }
        }
    }

    /**
     * Removes the article from favourites. Both lists are created lazily so the local path never
     * works on null. Without a user it updates the local list and adapter and toasts success at
     * once. With a user it posts FavoriteDel and, when "ret" is "1", puts the normal collect icon
     * back on both buttons.
     */
    private void delCollect(String articleId) {
        if (articleQiBeen == null) {
            articleQiBeen = new ArrayList<>();
        }
        if (collectCacheListLocal == null) {
            collectCacheListLocal = new ArrayList<>();
        }

        if (userBean == null) {
            collectCacheListLocal.remove(articleId);
            if (myCollectAdapter == null) {
                // The adapter is created on the first local delete and only notified on later
                // ones.
                myCollectAdapter = new MyCollectNewsAdapter(this, collectCacheListLocal, new ListItemClickHelp() {
                    @Override
                    public void onListIemClick(View item, View widget, int position, int which) {

                    }
                });
            } else {
                myCollectAdapter.notifyDataSetChanged();
            }
            AppToast.showShortText(this, "删除成功");

        } else {
            // Id carries the article id; Page, Size and ArticleType are sent with fixed values,
            // and Secret is signed with getMd5 like the add request.
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject, "Class", "FavoriteDel");
            JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
            JsonUtils.AddJson(jsonObject, "Id", articleId);
            JsonUtils.AddJson(jsonObject, "Page", "1");
            JsonUtils.AddJson(jsonObject, "Size", "20");
            JsonUtils.AddJson(jsonObject, "ArticleType", "2");
            JsonUtils.AddJson(jsonObject, "Secret", getMd5("FavoriteDel"));
            Logger.e(jsonObject.toString());

            OkHttpUtils.postString().url("http://api.newsportal.example")
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        // Network failures are ignored, so the icons and addLike keep whatever
                        // state the tap gave them.
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Logger.e("----------------" + response);
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = null;
                            try {
                                jsonObject1 = new JSONObject(response);
                                String ret = jsonObject1.getString("ret");
                                if (ret.equals("1")) {
                                    AppToast.showShortText(NewsWeb2Activity.this, "添加收藏失败");
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavnor);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    newsCollect.setCompoundDrawables(null, drawable, null, null);
                                    news_collect2.setCompoundDrawables(null, drawable, null, null);

                                }
                                AppToast.showShortText(NewsWeb2Activity.this, jsonObject1.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        }
    }

    /**
     * Shows the loading layout with the spinning drawable and hides the WebView until
     * onPageFinished swaps them back. It sets JavaScript, DOM storage, wide viewport, no zoom, a
     * 14 default font size and a database path under the app's files dir. It then sets an initial
     * scale from the screen width, attaches the chrome and view clients and loads the page.
     */
    private void initViews(String url) {
        load_layout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        imgAnim.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();


        webView.setSelected(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        //大视图模式
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);//不支持变焦
        webView.getSettings().setBuiltInZoomControls(false);//不显示缩放按钮
        webView.getSettings().setDefaultFontSize(14);
        // Database storage goes to a "webcache" folder under getFilesDir().
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setDomStorageEnabled(true);
        // initViews is only called with URL, so this and the load at the end of the method request
        // the same page. Only the later one happens after the WebViewClient is attached.
        webView.loadUrl(URL);


        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Locale.US fixes the decimal separator to a dot, so Float.valueOf can parse the formatted
        // text in any device locale. Example: a 1080-pixel-wide screen gives 1080 / 420 = 2.5714,
        // formatted as "2.57", so the initial scale is 257 percent.
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // 按屏幕宽度设置页面初始缩放比例
        String formatResult = format.format(outMetrics.widthPixels / 420f);
        webView.setInitialScale((int) (Float.valueOf(formatResult) * 100));
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
            }
        };

        webView.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理特定scheme的点击
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.d("No activity for: " + url, e.toString());
                    }
                    return true;
                } else if (url.startsWith("mt://")) {
                    return true;
                }

                webView.loadUrl(url);//不特殊处理，正常执行url
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state set at the top of initViews. It runs for every finished
                // page, including later link loads, where it finds the layout already gone.
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                isFirst = false;

            }
        };
        webView.setWebViewClient(wvc);
        webView.loadUrl(url);
    }

    /**
     * Forwards the result to UMShareAPI so the share flow can complete after the target app
     * returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Maps the share sheet index to a platform and a ShareType code: 0 is WEIXIN with code 2, 1 is
     * WEIXIN_CIRCLE with code 1, and any other index does nothing. The code is passed on to
     * shareEarn.
     */
    private void share(int pos) {
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN, 2);
                break;

            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
                break;
        }
    }

    /**
     * Builds a UMWeb card from articleDetails and shares it. Nothing happens until getData has
     * filled articleDetails.
     */
    private void shareMethod(SHARE_MEDIA platform, final int pos) {

        if (articleDetails == null) {
            return;
        }
        // An empty article URL falls back to the page address from the Intent.
        share_url = articleDetails.getArticleUrl();
        if (TextUtils.isEmpty(articleDetails.getArticleUrl())) {
            share_url = URL;
        }
        // Extended articles get tracking parameters appended with '&', so the base link is
        // expected to carry a query already. Example: with user id 42 and base "...?a=1" the link
        // becomes "...?a=1&id1=42&id2=42&id3=42&t=4g". Without a user, all three ids take the
        // article's IPId.
        if (articleDetails.getIsExtend() == 1) {
            if (userBean == null) {
                share_url = share_url + "&id1=" + articleDetails.getIPId() + "&id2=" + articleDetails.getIPId() + "&id3=" + articleDetails.getIPId() + "&t=4g";
            } else {
                share_url = share_url + "&id1=" + userBean.getUserId() + "&id2=" + userBean.getUserId() + "&id3=" + userBean.getUserId() + "&t=4g";
            }
        }
        Logger.e(share_url);

        // Without a title image, the launcher icon bitmap is used as the thumbnail.
        if (TextUtils.isEmpty(articleDetails.getTitleImage())) {
            share_image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1));
        } else {
            share_image = new UMImage(this, articleDetails.getTitleImage());
        }

        UMWeb web = new UMWeb(share_url);
        // The card title is the Intent's "Title" extra, not the article's own title.
        web.setTitle(Title);//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(articleDetails.getAbstract());//描述
        new ShareAction(this).setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    // Only a successful share of an extended article by a logged-in user is
                    // reported for the reward. userBean here is the value read on the last click.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(NewsWeb2Activity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                        if (articleDetails != null) {
                            if (articleDetails.getIsExtend() == 1) {
                                if (userBean != null) {
                                    shareEarn(pos);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(NewsWeb2Activity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(NewsWeb2Activity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .withMedia(web)
                .share();
    }

    /**
     * Reports a completed share with member id, article id, ShareType code, the exact share_url
     * and the device model. When "ret" is "1" it posts share_event("1") on the default EventBus so
     * subscribers elsewhere can react; the server "msg" is toasted for every parsed response.
     * userBean must be non-null, which onResult checks before calling.
     */
    private void shareEarn(int type) {

        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "WeixinShare");
        JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
        JsonUtils.AddJson(jsonObject, "ShareType", type + "");
        JsonUtils.AddJson(jsonObject, "ShareUrl", share_url);
        JsonUtils.AddJson(jsonObject, "Android", "Android");
        JsonUtils.AddJson(jsonObject, "DeviceName", DeviceUtils.getModel());
        Logger.e(jsonObject.toString());
        OkHttpUtils.postString().url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);


                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(response);
                            String ret = jsonObject1.getString("ret");
                            if (ret.equals("1")) {
                                EventBus.getDefault().post(new share_event("1"));
                            }
                            AppToast.showShortText(NewsWeb2Activity.this, jsonObject1.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Builds the comment popup once: full-screen, focusable, closed by outside touch, with a
     * semi-transparent black background. The soft input resizes the window so the input box stays
     * above the keyboard.
     */
    private void initPop() {

        menuView = LayoutInflater.from(this).inflate(
                R.layout.news_comment_pop_layout2, null, false);
        mPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.update();
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPop.setBackgroundDrawable(dw);
        mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        comment = (EditText) menuView.findViewById(R.id.group_discuss);
        commit_mess_Btn = (TextView) menuView.findViewById(R.id.commit_mess_Btn);
        comment_close = (ImageView) menuView.findViewById(R.id.ic_closecomment);
        comment.setFocusable(true);
        comment.setFocusableInTouchMode(true);
        comment.requestFocus();

        // Every touch on the popup root is consumed. A finger lifted above the top of pop_layout,
        // in the dimmed area, dismisses the popup.
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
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
        comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only text is rejected, but the text sent is the untrimmed original.
                if (TextUtils.isEmpty(comment.getText().toString().trim())) {
                    AppToast.showShortText(NewsWeb2Activity.this, "内容不能为空");
                } else {
                    postComment(comment.getText().toString());
                }
            }
        });
    }


    /**
     * Posts a Comment request with the id of the user read afresh from ACache. Precondition: a
     * user is cached, which holds because the popup only opens in that case. A "ret" of "1" toasts
     * the server's message. The popup closes after any response, parsed or not, but stays open on
     * a network error.
     */
    private void postComment(String content) {

        UserBeanWhat userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "Comment");
        JsonUtils.AddJson(jsonObject, "UserId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
        JsonUtils.AddJson(jsonObject, "Content", content);
        OkHttpUtils.postString().url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(response);
                            String msg = jsonObject1.getString("ret");
                            if (msg.equals("1")) {
                                AppToast.showShortText(NewsWeb2Activity.this, jsonObject1.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPop.dismiss();
                    }
                });

    }


    /**
     * Fetches the article details (ArticleInfo, Type YC, signed with getMd5) and applies them to
     * the toolbar. IsExtend of 1 shows the reward share buttons and hides news_share_normal1.
     * AllowComment "1" shows have_ping instead of null_ping. A BadgeView on tvPinglun shows the
     * comment count.
     */
    private void getData(String articleId) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ArticleInfo");
        JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
        JsonUtils.AddJson(jsonObject, "Type", "YC");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ArticleInfo"));

        OkHttpUtils.postString().url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {


                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        Gson gson = new Gson();
                        JSONObject jsonObject1 = null;
                        try {
                            // Parsing into a JSONObject first sends malformed text to the
                            // JSONException catch before Gson sees it; the whole object is then
                            // mapped onto ArticleDetails.
                            jsonObject1 = new JSONObject(response);
                            Type type = new TypeToken<ArticleDetails>() {
                            }.getType();
                            articleDetails = gson.fromJson(jsonObject1.toString(), type);
                            news_share_normal1.setVisibility(articleDetails.getIsExtend() == 1 ? View.GONE : View.VISIBLE);
                            newsShare_earn.setVisibility(articleDetails.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                            news_share_earnmoney2.setVisibility(articleDetails.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                            if (articleDetails.getAllowComment().equals("1")) {
                                null_ping.setVisibility(View.GONE);
                                have_ping.setVisibility(View.VISIBLE);
                            } else {
                                null_ping.setVisibility(View.VISIBLE);
                                have_ping.setVisibility(View.GONE);
                            }
                            BadgeView badge = new BadgeView(NewsWeb2Activity.this, tvPinglun);
                            badge.setText(articleDetails.getCommentCount() + "");
                            badge.setTextSize(8);
                            badge.setBadgeBackgroundDrawable(getResources().getDrawable(R.drawable.tx_drawable_bg));
                            badge.setBadgePosition(1);
                            badge.show();
                            // Only a guest gets an initial collect state: the icons start
                            // highlighted when the local table already holds the article.
                            // Logged-in users keep the default icon, and addLike stays false.
                            if (userBean == null) {
                                if (CollectSQLUtils.getInstance(NewsWeb2Activity.this).isHave(articleDetails.getArticleId())) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    newsCollect.setCompoundDrawables(null, drawable, null, null);
                                    news_collect2.setCompoundDrawables(null, drawable, null, null);

                                    newsCollect.setText("已收藏");
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * resumeTimers restarts WebView JavaScript timers for the whole process, and WebView.onResume
     * is called by name through callHiddenWebViewMethod.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        callHiddenWebViewMethod("onResume");
    }

    /**
     * Loading about:blank and stopping first halts the page before the clients are cleared and the
     * WebView destroyed. Clearing the clients keeps onPageFinished from touching views afterwards,
     * and the null field is what callHiddenWebViewMethod checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;

    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the process and is matched by
     * resumeTimers in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.pauseTimers();
        callHiddenWebViewMethod("onPause");
    }

    /**
     * Looks up a public no-argument WebView method by name and invokes it on webView. A missing or
     * failing method is only logged, and nothing happens once onDestroy has set webView to null.
     */
    @SuppressWarnings("rawtypes")
    private void callHiddenWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                Logger.d("No such method: " + name, e.toString());
            } catch (IllegalAccessException e) {
                Logger.d("Illegal Access: " + name, e.toString());
            } catch (InvocationTargetException e) {
                Logger.d("Invocation Target Exception: " + name, e.toString());
            }
        }
    }


    /**
     * Every exit, including the back key and both back buttons, plays the slide-to-right exit
     * animation with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.anim_none,
                R.anim.trans_center_2_right);
    }

}
