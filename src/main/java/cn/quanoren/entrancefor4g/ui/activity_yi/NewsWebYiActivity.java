/*
 * Shows one news article in a WebView and lets the reader comment on it, collect it and share it.
 * onCreate reads the article id and URL from the launching intent, starts an asynchronous
 * ArticleInfo request whose response fills articleDetails, and loads the URL behind a loading
 * animation until a page finishes. The collect, share and comment handlers depend on
 * articleDetails and on the cached "User" object: with a user present they send server requests,
 * while collecting without a user writes to a local database. Sharing goes through the share SDK.
 * When a logged-in user successfully shares an article whose IsExtend is 1, the share is reported
 * to the server and a share_event is posted on the EventBus. The WebView is paused, resumed and
 * destroyed along with the activity.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.annotation.TargetApi;
import android.content.Context;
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
import cn.quanoren.entrancefor4g.bean.ArticleDetails;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.event.share_event;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CopyTo;
import cn.quanoren.entrancefor4g.utils.DeviceUtils;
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
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebYiActivity extends TranslucentBarBaseActivity {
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

    /**
     * The comment input popup, built once in initPop. It is shown by the write-comment handler and
     * dismissed by its close icon, by a tap above pop_layout, or by any reply to postComment.
     */
    private PopupWindow mPop;
    private View menuView;
    private EditText comment;
    private TextView commit_mess_Btn;
    /**
     * Starts as the "ID" extra. The collect handler overwrites it with the server's article id
     * once details have loaded, and postComment and shareEarn send whatever value it holds at that
     * moment.
     */
    private String articleId;
    /**
     * The cached "User" object, null when nobody is logged in. Click handlers re-read the cache
     * before using it, and the getData response checks whatever this field holds when the reply
     * arrives.
     */
    private UserBeanWhat userBean;
    private WebView webView;
    /**
     * The "URL" extra. It is shown in the title bar, loaded into the WebView, copied by the
     * share-icon menu, and used as the share link when the article has no ArticleUrl of its own.
     */
    private String URL;
    /**
     * Null until the ArticleInfo response is parsed. Until then shareMethod returns without
     * sharing, and addCollect without a user does nothing.
     */
    private ArticleDetails articleDetails;
    private ImageView comment_close;
    /**
     * This name is appended to getFilesDir() to form the WebView database path in initViews.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private boolean isFirst = true;
    private String isRunningForeground;

    @Bind(R.id.loading_img)
    ImageView imgAnim;
    @Bind(R.id.load_tv)
    TextView loadTv;
    @Bind(R.id.loading_layout)
    RelativeLayout load_layout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_web;
    }


    /**
     * Releasing the back key finishes the activity, so the key and the title-bar back icons share
     * the same exit transition. The event is still passed to the superclass for every key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:               //处理手机键上返回按钮与虚拟按钮相同功能
                finish();
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web);
        ButterKnife.bind(this);
        // All three extras are read from the launching intent, and each is null if the caller did
        // not supply it.
        isRunningForeground=getIntent().getStringExtra("isRunningForeground");
        articleId = getIntent().getStringExtra("ID");
        URL = getIntent().getStringExtra("URL");
        // Reads the logged-in user before getData starts. This lets the response handler decide
        // whether to check the local favourites.
        userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        // The request runs asynchronously, and articleDetails stays null until its response is
        // parsed. The bound views it touches are already available because bind ran above.
        getData(articleId);
        back.setImageResource(R.mipmap.ic_back_white);
        over.setImageResource(R.mipmap.ic_share);
        over.setVisibility(View.VISIBLE);
        back.setImageResource(R.mipmap.ic_back_white);
        titlebarLl.setBackgroundColor(getResources().getColor(R.color.main_color));
        titleTv.setTextColor(getResources().getColor(R.color.white));
        titleTv.setTextSize(13);
        titleTv.setTextColor(getResources().getColor(R.color.b_5));
        titleTv.setText(URL);
        // The WebView is looked up by id rather than bound, so activity_news_web must contain
        // R.id.webView. initViews then configures it and starts loading the same URL extra.
        webView = (WebView) findViewById(R.id.webView);
        initViews(getIntent().getStringExtra("URL"));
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
        // initPop must run before the write-comment handler can fire, because that handler shows
        // mPop.
        initPop();
        tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the cached user on every click. Without a user the click does nothing.
                // Otherwise the full-screen popup is shown at the bottom over mainContent2 and the
                // soft keyboard is toggled so the comment field can be typed into.
                userBean = (UserBeanWhat) ACache.get(NewsWebYiActivity.this).getAsObject("User");
                if (userBean != null) {
                    mPop.showAtLocation(mainContent2, Gravity.BOTTOM, 0, 0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment list screen receives the current articleId under the same "ID" key
                // this activity reads.
                Intent intent = new Intent(NewsWebYiActivity.this, NewsCommentListActivity.class);
                intent.putExtra("ID", articleId);
                startActivity(intent);
            }
        });
        newsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once details have loaded, the server's article id is preferred and written back
                // into articleId. Later comment and share-earn requests then send that value too.
                if (articleDetails != null) {
                    articleId = articleDetails.getArticleId();
                }
                userBean = (UserBeanWhat) ACache.get(NewsWebYiActivity.this).getAsObject("User");
                addCollect(articleId);
                // The scale animation plays on every tap, whether or not the collect succeeds or
                // the article was already collected.
                final Animation animation = AnimationUtils.loadAnimation(NewsWebYiActivity.this, R.anim.thumb_up_scale);
                newsCollect.startAnimation(animation);
            }
        });
        newsShare_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData shows this button only when IsExtend is not 1, so no login is needed.
                // share maps the chosen item index to a platform.
                userBean = (UserBeanWhat) ACache.get(NewsWebYiActivity.this).getAsObject("User");
                new ShareSheetDialog(NewsWebYiActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .setTitleColor(getResources().getColor(R.color.main_color))
                        .addItem()
                        .setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Logger.e("" + which);
                                share(which);
                            }
                        }).show();
            }
        });
        newsShare_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBeanWhat) ACache.get(NewsWebYiActivity.this).getAsObject("User");
                // The earn-share button requires a logged-in user; without one only a toast is
                // shown.
                if (userBean == null) {
                    AppToast.showShortText(NewsWebYiActivity.this, "请先登录");
                } else {
                    new ShareSheetDialog(NewsWebYiActivity.this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("请选择分享平台")
                            .setTitleColor(getResources().getColor(R.color.main_color))
                            .addItem()
                            .setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    share(which);
                                }
                            }).show();
                }
            }
        });

        // The share icon's final visibility is INVISIBLE, so its copy-link handler below only runs
        // if something makes it visible again.
        over.setVisibility(View.INVISIBLE);
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialogTo(NewsWebYiActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setTxt_cancelColor(R.color.black666)
                        .addSheetItem("复制链接", ActionSheetDialogTo.SheetItemColor.BLACK,
                                new ActionSheetDialogTo.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Copies the intent's URL, not the article's ArticleUrl.
                                        CopyTo.copy(NewsWebYiActivity.this, URL);
                                    }
                                })
                        .show();
            }
        });
    }

    //收藏接口
    private void addCollect(String articleId) {
        // With a cached user, a FavoriteAdd request is sent, and the icon is highlighted only when
        // the reply's ret is "1". Without a user, and once details have loaded, the article is
        // stored locally unless isHave already finds its id. With no user and no details, nothing
        // happens.
        if (userBean != null) {
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject, "Class", "FavoriteAdd");
            JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
            JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
            JsonUtils.AddJson(jsonObject, "Secret", " ");
            Logger.e(jsonObject.toString());
            OkHttpUtils.postString()
                    .url("http://news.example")
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            Logger.e(e.getMessage());
                        }

                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String response) {
                            Logger.e(response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The server's msg is toasted for any reply that parses. A reply
                                // that is not JSON, or lacks ret or msg, throws JSONException,
                                // which is only printed.
                                if (jsonObject.getString("ret").equals("1")) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    newsCollect.setCompoundDrawables(null, drawable, null, null);
                                }
                                AppToast.showShortText(NewsWebYiActivity.this, jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if (articleDetails != null) {
            if (CollectSQLUtils.getInstance(this).isHave(articleDetails.getArticleId())) {
                AppToast.showShortText(this, "已收藏");
            } else {
                // setBounds is required because setCompoundDrawables draws with the bounds already
                // set on the drawable, unlike setCompoundDrawablesWithIntrinsicBounds. The icon is
                // highlighted before the row is inserted.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                newsCollect.setCompoundDrawables(null, drawable, null, null);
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
                // ShareAmount is turned into its String form by concatenation before it is stored.
                collectCache.setShareAmount(articleDetails.getShareAmount() + "");
                CollectSQLUtils.getInstance(this).addCollect(collectCache);
            }
        }
    }

    /**
     * Configures the WebView and starts loading url. The WebView stays hidden behind load_layout
     * and the running mMaterialDrawable until onPageFinished swaps them.
     */
    private void initViews(String url) {
        load_layout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        imgAnim.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();
        webView.setSelected(true);
        webView.setScrollBarStyle(0);
        // A wide viewport together with overview mode lets pages that declare a wider layout be
        // scaled to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // File access is switched off for the WebView, including access from file URLs to other
        // files or origins, while JavaScript and DOM storage stay on for the article pages.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultFontSize(14);
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setDomStorageEnabled(true);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Locale.US symbols force '.' as the decimal separator, so Float.valueOf can parse the
        // result on any device locale. With a comma separator the parse would throw
        // NumberFormatException.
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // Worked example: widthPixels 1080 gives 1080/420 = 2.571..., formatted as "2.57", so the
        // initial scale is 257. widthPixels 720 gives "1.71" and a scale of 171.
        String formatResult = format.format((float) outMetrics.widthPixels / 420);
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
                // Any other scheme is loaded in this same WebView, and returning true stops the
                // system from handing it elsewhere. mailto, geo and tel links go to an external
                // app through ACTION_VIEW, and if no app can handle one it is logged instead of
                // crashing.
                if (!url.startsWith("mailto:") && !url.startsWith("geo:")
                        && !url.startsWith("tel:")) {
                    webView.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.d("No activity for: " + url, e.toString());
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every page, not just the first, so later navigations also stop
                // the animation and make sure the WebView is visible.
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                isFirst = false;
            }
        };
        webView.setWebViewClient(wvc);
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so the share SDK receives the results returned
        // by the platforms' apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void share(int pos) {
        // Item 0 shares to SHARE_MEDIA.WEIXIN with type 2, and item 1 to WEIXIN_CIRCLE with type
        // 1; any other index does nothing. The second argument is used only as ShareType in
        // shareEarn.
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN, 2);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
                break;
            default:
                break;
        }
    }


    /**
     * shareMethod sets both fields. After a successful share, shareEarn reads share_url, so the
     * server receives the exact link that was shared.
     */
    private UMImage share_image;
    private String share_url;

    private void shareMethod(SHARE_MEDIA media, final int pos) {
        if (articleDetails == null) {
            return;
        }
        // ArticleUrl is used when it is non-empty; otherwise the intent's URL is used.
        share_url = articleDetails.getArticleUrl();
        if (TextUtils.isEmpty(articleDetails.getArticleUrl())) {
            share_url = URL;
        }
        // For articles with IsExtend 1, the same id is appended as id1, id2 and id3. It is the
        // user's id when logged in, otherwise the article's IPId. Example: user id 42 and
        // ArticleUrl "a?x=1" give "a?x=1&id1=42&id2=42&id3=42".
        if (articleDetails.getIsExtend() == 1) {
            if (userBean == null) {
                share_url = share_url + "&id1=" + articleDetails.getIPId() + "&id2=" + articleDetails.getIPId() + "&id3=" + articleDetails.getIPId();
            } else {
                share_url = share_url + "&id1=" + userBean.getUserId() + "&id2=" + userBean.getUserId() + "&id3=" + userBean.getUserId();
            }
        }
        Logger.e(share_url);
        // Without a title image, the launcher icon bitmap becomes the thumbnail.
        if (TextUtils.isEmpty(articleDetails.getTitleImage())) {
            share_image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1));
        } else {
            share_image = new UMImage(this, articleDetails.getTitleImage());
        }
        UMWeb web = new UMWeb(share_url);
        // The share card's title is always "4G", and the description is the article title.
        web.setTitle("4G");//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(articleDetails.getTitle());//描述
        new ShareAction(this)
                .setPlatform(media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(NewsWebYiActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                        // The earn report is sent only for IsExtend 1 and a non-null userBean;
                        // shareEarn reads the user id directly from that field. The type captured
                        // as pos decides ShareType.
                        if (articleDetails != null && articleDetails.getIsExtend() == 1 && userBean != null) {
                            shareEarn(pos);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(NewsWebYiActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(NewsWebYiActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .withMedia(web)
                .share();
    }

    private void shareEarn(final int type) {
        // Sends a WeixinShare request with the member id, articleId, ShareType, the shared link
        // and the device model. If ret is "1", share_event("1") is posted on the default EventBus
        // for other subscribers. The msg is toasted for any parsed reply, and network errors are
        // ignored.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "WeixinShare");
        JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
        JsonUtils.AddJson(jsonObject, "ShareType", type + "");
        JsonUtils.AddJson(jsonObject, "ShareUrl", share_url);
        JsonUtils.AddJson(jsonObject, "Android", "Android");
        JsonUtils.AddJson(jsonObject, "DeviceName", DeviceUtils.getModel());
        Logger.e(jsonObject.toString());
        OkHttpUtils.postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("1")) {
                                EventBus.getDefault().post(new share_event("1"));
                            }
                            AppToast.showShortText(NewsWebYiActivity.this, jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void initPop() {
        // The popup is inflated once and sized MATCH_PARENT in both directions, so it covers the
        // whole screen. It is focusable so the EditText can take the keyboard, and
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the panel resize when the keyboard opens.
        menuView = LayoutInflater.from(this).inflate(R.layout.news_comment_pop_layout2, null, false);
        mPop = new PopupWindow(menuView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because the popup fills the screen, touches land on menuView. An ACTION_UP above
                // the top of pop_layout dismisses it. For example, with pop_layout's top at 1200
                // px, a release at y 500 dismisses and one at 1300 does not. Returning true
                // consumes every touch, so none reach the activity below.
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
                // The emptiness check uses trimmed text, but the untrimmed text is what gets
                // posted.
                if (TextUtils.isEmpty(comment.getText().toString().trim())) {
                    AppToast.showShortText(NewsWebYiActivity.this, "内容不能为空");
                } else {
                    postComment(comment.getText().toString());
                }
            }
        });
    }

    private void postComment(String content) {
        // Reads the user fresh from the cache. This method is reachable only through the popup,
        // which the write-comment handler opens only when a user is cached.
        UserBeanWhat userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "Comment");
        JsonUtils.AddJson(jsonObject, "UserId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
        JsonUtils.AddJson(jsonObject, "Content", content);
        OkHttpUtils.postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The toast appears only when ret is "1", but the popup is dismissed
                            // after any reply, parsed or not. On a network error onError does
                            // nothing, so the popup stays open.
                            if (jsonObject.getString("ret").equals("1")) {
                                AppToast.showShortText(NewsWebYiActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPop.dismiss();
                    }
                });
    }

    private void getData(String articleId) {
        // Requests ArticleInfo for the given id. The reply is parsed into articleDetails, and the
        // share buttons, comment badge and collect icon are updated from it.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ArticleInfo");
        JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ArticleInfo"));

        OkHttpUtils.postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        try {
                            // Parsing through JSONObject first means a reply that is not JSON
                            // throws JSONException before articleDetails is assigned, leaving it
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(response);
                            Type type = new TypeToken<ArticleDetails>() {
                            }.getType();
                            articleDetails = gson.fromJson(jsonObject.toString(), type);
                            // IsExtend 1 shows only the earn-share button; any other value shows
                            // only the normal one.
                            newsShare_normal.setVisibility(articleDetails.getIsExtend() == 1 ? View.GONE : View.VISIBLE);
                            newsShare_earn.setVisibility(articleDetails.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                            // A new badge showing the comment count is attached to tvPinglun each
                            // time a response is handled.
                            BadgeView badge1 = new BadgeView(NewsWebYiActivity.this, tvPinglun);
                            badge1.setText("" + articleDetails.getCommentCount());
                            badge1.setTextSize(9);
                            badge1.setBadgeBackgroundDrawable(getResources().getDrawable(R.drawable.tx_drawable_bg));
                            badge1.setBadgePosition(2);
                            badge1.show();
                            // The local favourites database is consulted only when no user is
                            // cached. If it already holds the article, the collect button is
                            // highlighted and its label changed.
                            if (userBean == null) {
                                if (CollectSQLUtils.getInstance(NewsWebYiActivity.this).isHave(articleDetails.getArticleId())) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    newsCollect.setCompoundDrawables(null, drawable, null, null);
                                    newsCollect.setText("已收藏");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on all WebViews in the process, so this call balances
        // the one in onPause. WebView.onResume is called through reflection.
        webView.resumeTimers();
        callHiddenWebViewMethod("onResume");
    }

    //===============================WEBVIEW销毁===================
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading a blank page and stopping it ends the current page's activity before the clients
        // are detached and the WebView is destroyed. Nulling webView makes callHiddenWebViewMethod
        // skip it afterwards.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    //===============================WEBVIEW暂停与onPause绑定===================
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the process-wide WebView timers and calls WebView.onPause through reflection.
        // onResume undoes both.
        webView.pauseTimers();
        callHiddenWebViewMethod("onPause");
    }

    // Invokes a no-argument WebView method by reflection
    private void callHiddenWebViewMethod(String name) {
        // Looks up a public no-argument method by name on WebView, inherited ones included. Lookup
        // and invocation failures are only logged, and nothing is called once webView is null.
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


    @Override
    public void finish() {
        // Every exit path here, including the back icons and the back key, calls finish, so all of
        // them use this exit animation. overridePendingTransition must follow finish for the
        // animation to apply to it.
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
