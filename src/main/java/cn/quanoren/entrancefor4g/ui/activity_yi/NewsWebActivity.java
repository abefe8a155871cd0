/*
 * Shows one article in a WebView, with a bottom bar for commenting on, collecting and sharing it.
 * onCreate reads the article id, page URL and title from the Intent, starts getData to fetch the
 * article details, loads the page through initViews and wires every button; most buttons re-read
 * the cached User object first and send a logged-out user to a login screen. The fetched
 * articleDetails is shared state: until it arrives, sharing does nothing and collecting falls back
 * to the Intent id. The collect, delete, comment, article and share-reward calls all post a JSON
 * body with a Class field to one endpoint and read the ret and msg fields of its reply. The
 * WebView follows the activity lifecycle through onPause, onResume and onDestroy.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
 * mMaterialDrawable, used for the loading animation, and getMd5, used for request secrets, are not
 * declared here and come from the superclass chain.
 */
public class NewsWebActivity extends TranslucentBarBaseActivity {
    /**
     * Appended to the app's private files directory to form the WebView database path in
     * initViews.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private String Title;
    private ArticleDetails articleDetails;
    private TextView commit_mess_Btn;
    private EditText comment;
    private ImageView comment_close;
    private boolean isFirst = true;
    private RelativeLayout have_ping;
    /**
     * The bound fields are package-private rather than private so that the generated
     * NewsWebActivity$$ViewBinder can assign them.
     */
    @Bind({R.id.back})
    ImageView back;
    @Bind({R.id.back2})
    ImageView back2;
    private String isRunningForeground;
    @Bind({R.id.load_tv})
    TextView loadTv;
    @Bind({R.id.loading_img})
    ImageView imgAnim;
    @Bind({R.id.loading_layout})
    RelativeLayout load_layout;
    private PopupWindow mPop;
    @Bind({R.id.linearlayout1})
    RelativeLayout mainContent2;
    private View menuView;
    private MyCollectNewsAdapter myCollectAdapter;
    private List<CollectCache> myCollectBeanList;
    @Bind({R.id.news_collect})
    TextView newsCollect;
    @Bind({R.id.news_share_earnmoney})
    TextView newsShare_earn;
    @Bind({R.id.news_share_normal})
    TextView newsShare_normal;
    /**
     * These second copies of the collect and share buttons are looked up by hand in onCreate
     * rather than bound. Every handler that changes one bar button updates its twin as well.
     */
    private TextView news_collect2;
    private TextView news_share_earnmoney2;
    private TextView news_share_normal1;
    /**
     * null_ping and have_ping are alternative bottom bars; getData shows exactly one of them,
     * depending on AllowComment.
     */
    private LinearLayout null_ping;

    @Bind({R.id.over})
    ImageView over;
    private UMImage share_image;
    /**
     * Set by shareMethod and read afterwards by shareEarn, so it holds the URL of the most recent
     * share.
     */
    private String share_url;

    @Bind({R.id.title_tv})
    TextView titleTv;
    @Bind({R.id.titlebar_ll})
    LinearLayout titlebarLl;
    @Bind({R.id.tv_pinglun})
    TextView tvPinglun;
    @Bind({R.id.tv_writecomment})
    TextView tvWritecomment;
    /**
     * The logged-in user from ACache key User, or null when nobody is logged in. The handlers
     * refresh it before use, so a login made on another screen is seen.
     */
    private UserBeanWhat userBean;
    @Bind({R.id.view_divers})
    View viewDivers;
    private WebView webView;
    /**
     * The page address from the Intent. It is used for the first load, for copy-link and as the
     * share fallback.
     */
    private String URL;
    private String articleId;
    private List<ArticleQiBean> articleQiBeen;
    private List<CollectCache> collectCacheListLocal;
    /**
     * Local toggle for the collect buttons: false means the next tap adds, true means it deletes.
     * It starts false on every launch and flips as soon as the request is sent, not when the
     * server answers.
     */
    private Boolean addLike = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_web_zheng;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 4 is KeyEvent.KEYCODE_BACK. The activity finishes with its custom exit animation,
            // and the event is still passed to super afterwards.
            case 4:
                finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after the layout is set; otherwise findRequiredView in the
        // binder finds no views and fails.
        setContentView(R.layout.activity_news_web_zheng);
        ButterKnife.bind(this);
        // These views have no @Bind field, so they are looked up directly.
        this.null_ping = (LinearLayout) findViewById(R.id.null_ping_);
        this.have_ping = (RelativeLayout) findViewById(R.id.have_ping_);
        this.news_collect2 = (TextView) findViewById(R.id.news_collect2);
        this.news_share_normal1 = (TextView) findViewById(R.id.news_share_normal1);
        this.news_share_earnmoney2 = (TextView) findViewById(R.id.news_share_earnmoney2);
        this.isRunningForeground = getIntent().getStringExtra("isRunningForeground");
        this.articleId = getIntent().getStringExtra("ID");
        this.URL = getIntent().getStringExtra("URL");
        this.Title = getIntent().getStringExtra("Title");
        Logger.e("标题" + this.Title);
        // Read here so that getData's callback can decide whether to restore the locally cached
        // collect state.
        this.userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        // getData runs asynchronously. Its callback fills articleDetails later and adjusts the
        // buttons, so nothing in onCreate may rely on articleDetails being set.
        getData(this.articleId);
        this.over.setImageResource(R.mipmap.ic_share);
        this.over.setVisibility(View.VISIBLE);
        this.titleTv.setTextColor(getResources().getColor(R.color.white));
        this.titleTv.setTextSize(18.0f);
        this.titleTv.setText("企业号");
        // webView must be assigned before initViews, which uses it immediately.
        this.webView = (WebView) findViewById(R.id.webView);
        initViews(getIntent().getStringExtra("URL"));
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWebActivity.this.finish();
            }
        });
        this.back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWebActivity.this.finish();
            }
        });
        // initPop builds the comment popup once; the write-comment handler below only shows it.
        initPop();
        this.tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWebActivity.this.userBean = (UserBeanWhat) ACache.get(NewsWebActivity.this).getAsObject("User");
                if (NewsWebActivity.this.userBean == null) {
                    Intent intent = new Intent(NewsWebActivity.this, LoginActivityFor.class);
                    NewsWebActivity.this.startActivity(intent);
                    NewsWebActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    AppToast.showShortText(NewsWebActivity.this, "请先登录");
                } else {
                    // 80 is Gravity.BOTTOM. The full-window popup is shown over mainContent2's
                    // window, and the soft keyboard is toggled so the comment field can be typed
                    // into at once.
                    NewsWebActivity.this.mPop.showAtLocation(NewsWebActivity.this.mainContent2, 80, 0, 0);
                    ((InputMethodManager) NewsWebActivity.this.getSystemService("input_method")).toggleSoftInput(0, 2);
                }
            }
        });
        this.tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsWebActivity.this, NewsCommentListActivity.class);
                intent.putExtra("ID", NewsWebActivity.this.articleId);
                NewsWebActivity.this.startActivity(intent);
            }
        });
        this.newsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the id from the fetched details and falls back to the Intent id while
                // getData has not answered.
                if (NewsWebActivity.this.articleDetails != null) {
                    NewsWebActivity.this.articleId = NewsWebActivity.this.articleDetails.getArticleId();
                }
                NewsWebActivity.this.userBean = (UserBeanWhat) ACache.get(NewsWebActivity.this).getAsObject("User");
                if (NewsWebActivity.this.userBean == null) {
                    Intent intent = new Intent(NewsWebActivity.this, LoginActivityFor.class);
                    NewsWebActivity.this.startActivity(intent);
                    NewsWebActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    AppToast.showShortText(NewsWebActivity.this, "请先登录");
                    return;
                }
                // The scale animation plays on every tap by a logged-in user, whatever the server
                // later answers.
                if (!NewsWebActivity.this.addLike.booleanValue()) {
                    NewsWebActivity.this.addCollect(NewsWebActivity.this.articleId);
                    NewsWebActivity.this.addLike = true;
                } else {
                    NewsWebActivity.this.delCollect(NewsWebActivity.this.articleId);
                    NewsWebActivity.this.addLike = false;
                }
                Animation animation = AnimationUtils.loadAnimation(NewsWebActivity.this, R.anim.thumb_up_scale);
                NewsWebActivity.this.newsCollect.startAnimation(animation);
            }
        });
        // Mirrors the newsCollect handler for the second bar. Both handlers share addLike, so
        // tapping either one flips the same state.
        this.news_collect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsWebActivity.this.articleDetails != null) {
                    NewsWebActivity.this.articleId = NewsWebActivity.this.articleDetails.getArticleId();
                }
                NewsWebActivity.this.userBean = (UserBeanWhat) ACache.get(NewsWebActivity.this).getAsObject("User");
                if (NewsWebActivity.this.userBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWebActivity.this, LoginActivityFor.class);
                    NewsWebActivity.this.startActivity(intent);
                    NewsWebActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    AppToast.showShortText(NewsWebActivity.this, "请先登录");
                    return;
                }
                if (!NewsWebActivity.this.addLike.booleanValue()) {
                    NewsWebActivity.this.addCollect(NewsWebActivity.this.articleId);
                    NewsWebActivity.this.addLike = true;
                } else {
                    NewsWebActivity.this.delCollect(NewsWebActivity.this.articleId);
                    NewsWebActivity.this.addLike = false;
                }
                Animation animation = AnimationUtils.loadAnimation(NewsWebActivity.this, R.anim.thumb_up_scale);
                NewsWebActivity.this.news_collect2.startAnimation(animation);
            }
        });
        this.news_share_normal1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewsWebActivity.this.userBean = (UserBeanWhat) ACache.get(NewsWebActivity.this).getAsObject("User");
                // which is the index picked in the sheet; share maps 0 and 1 to the two platforms
                // and ignores any other value. This normal share does not require a login.
                new ShareSheetDialog(NewsWebActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择分享平台").setTitleColor(NewsWebActivity.this.getResources().getColor(R.color.new_show_4g)).addItem().setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {
                        Logger.e("" + which);
                        NewsWebActivity.this.share(which);
                    }
                }).show();
            }
        });
        this.newsShare_normal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewsWebActivity.this.userBean = (UserBeanWhat) ACache.get(NewsWebActivity.this).getAsObject("User");
                new ShareSheetDialog(NewsWebActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择分享平台").setTitleColor(NewsWebActivity.this.getResources().getColor(R.color.radiobg_press)).addItem().setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {
                        Logger.e("" + which);
                        NewsWebActivity.this.share(which);
                    }
                }).show();
            }
        });
        // Earning share: unlike the normal share buttons, it requires a login and redirects to
        // LoginActivityForEarn, while newsShare_earn below uses LoginActivityFor.
        this.news_share_earnmoney2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewsWebActivity.this.userBean = (UserBeanWhat) ACache.get(NewsWebActivity.this).getAsObject("User");
                if (NewsWebActivity.this.userBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWebActivity.this, LoginActivityForEarn.class);
                    NewsWebActivity.this.startActivity(intent);
                    NewsWebActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    AppToast.showShortText(NewsWebActivity.this, "请先登录");
                    return;
                }
                new ShareSheetDialog(NewsWebActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择分享平台").setTitleColor(NewsWebActivity.this.getResources().getColor(R.color.new_show_4g)).addItem().setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {
                        NewsWebActivity.this.share(which);
                    }
                }).show();
            }
        });
        this.newsShare_earn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewsWebActivity.this.userBean = (UserBeanWhat) ACache.get(NewsWebActivity.this).getAsObject("User");
                if (NewsWebActivity.this.userBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWebActivity.this, LoginActivityFor.class);
                    NewsWebActivity.this.startActivity(intent);
                    NewsWebActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    AppToast.showShortText(NewsWebActivity.this, "请先登录");
                    return;
                }
                new ShareSheetDialog(NewsWebActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择分享平台").setTitleColor(NewsWebActivity.this.getResources().getColor(R.color.radiobg_press)).addItem().setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {
                        NewsWebActivity.this.share(which);
                    }
                }).show();
            }
        });
        // 4 is View.INVISIBLE. This overrides the VISIBLE set earlier, so the button starts hidden
        // but keeps its click handler.
        this.over.setVisibility(4);
        this.over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet's only item copies the Intent URL, not the share URL built in
                // shareMethod.
                new ActionSheetDialogTo(NewsWebActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setTxt_cancelColor(R.color.black666).addSheetItem("复制链接", ActionSheetDialogTo.SheetItemColor.BLACK, new ActionSheetDialogTo.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        CopyTo.copy(NewsWebActivity.this, NewsWebActivity.this.URL);
                    }
                }).show();
            }
        });
    }

    /**
     * Adds the article to favourites. With a logged-in user it posts FavoriteAdd, highlights both
     * collect icons only when ret is 1 and toasts the server's msg either way. Without a user it
     * stores a CollectCache row locally, provided articleDetails has arrived and the article is
     * not already stored. With no user and no details it does nothing.
     */
    private void addCollect(String articleId) {
        if (this.userBean != null) {
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject, "Class", "FavoriteAdd");
            JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
            JsonUtils.AddJson(jsonObject, "ArticleType", "1");
            JsonUtils.AddJson(jsonObject, "MemberId", this.userBean.getUserId());
            JsonUtils.AddJson(jsonObject, "Secret", " ");
            Logger.e(jsonObject.toString());
            // The callback updates views, so it relies on OkHttpUtils delivering responses on the
            // UI thread. A network error is only logged and leaves the icons unchanged.
            OkHttpUtils.postString().url("http://api.newsportal.example").content(jsonObject.toString()).build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    Logger.e(e.getMessage());
                }

                @Override
                @TargetApi(21)
                public void onResponse(String response) {
                    Logger.e(response);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // getString throws JSONException when ret or msg is missing; that skips
                        // the toast, and the exception is only printed.
                        if (responseObject.getString("ret").equals("1")) {
                            Drawable drawableLeft = NewsWebActivity.this.getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                            // setCompoundDrawables needs explicit bounds; the drawable's minimum
                            // size draws it at its natural size above the text.
                            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                            NewsWebActivity.this.newsCollect.setCompoundDrawables(null, drawableLeft, null, null);
                            NewsWebActivity.this.news_collect2.setCompoundDrawables(null, drawableLeft, null, null);
                        }
                        AppToast.showShortText(NewsWebActivity.this, responseObject.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (this.articleDetails != null) {
            // isHave prevents a duplicate row: an article that is already stored only gets a
            // toast.
            if (!CollectSQLUtils.getInstance(this).isHave(this.articleDetails.getArticleId())) {
                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                this.newsCollect.setCompoundDrawables(null, drawableLeft, null, null);
                this.news_collect2.setCompoundDrawables(null, drawableLeft, null, null);
                CollectCache collectCache = new CollectCache();
                collectCache.setTitle(this.articleDetails.getTitle());
                collectCache.setAbstract(this.articleDetails.getAbstract());
                collectCache.setArticleId(this.articleDetails.getArticleId());
                collectCache.setArticleUrl(this.articleDetails.getArticleUrl());
                collectCache.setIPId(this.articleDetails.getIPId());
                collectCache.setCreateDate(this.articleDetails.getCreateDate());
                collectCache.setIsExtend(this.articleDetails.getIsExtend());
                collectCache.setOrgType(this.articleDetails.getOrgType());
                collectCache.setUserId(this.articleDetails.getUserId());
                // ShareAmount is stored as text, so the number is turned into a string by
                // concatenation.
                collectCache.setShareAmount(this.articleDetails.getShareAmount() + "");
                CollectSQLUtils.getInstance(this).addCollect(collectCache);
                return;
            }
            AppToast.showShortText(this, "已收藏");
        }
    }

    /**
     * Removes the article from favourites. Without a user it works only on the in-memory
     * collectCacheListLocal and its adapter. With a user it posts FavoriteDel and, when ret is 1,
     * switches both collect icons back to the normal drawable.
     */
    private void delCollect(String articleId) {
        // Lazy creation makes both lists non-null before the code below uses them.
        if (this.articleQiBeen == null) {
            this.articleQiBeen = new ArrayList<>();
        }
        if (this.collectCacheListLocal == null) {
            this.collectCacheListLocal = new ArrayList<>();
        }
        if (this.userBean == null) {
            this.collectCacheListLocal.remove(articleId);
            if (this.myCollectAdapter == null) {
                // The adapter is created on the first logged-out delete and only notified on later
                // ones.
                this.myCollectAdapter = new MyCollectNewsAdapter(this, this.collectCacheListLocal, new ListItemClickHelp() {
                    @Override
                    public void onListIemClick(View item, View widget, int position, int which) {
                    }
                });
                return;
            } else {
                this.myCollectAdapter.notifyDataSetChanged();
                return;
            }
        }
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "FavoriteDel");
        JsonUtils.AddJson(jsonObject, "MemberId", this.userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "Id", articleId);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "ArticleType", "2");
        // The Secret is produced by the inherited getMd5 from the request's class name.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("FavoriteDel"));
        Logger.e(jsonObject.toString());
        // Network errors are dropped without a log, and the icons stay as they were.
        OkHttpUtils.postString().url("http://api.newsportal.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Logger.e("----------------" + response);
                new Gson();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    if (responseObject.getString("ret").equals("1")) {
                        Drawable drawableLeft = NewsWebActivity.this.getResources().getDrawable(R.drawable.ic_toorbarfavnor);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        NewsWebActivity.this.newsCollect.setCompoundDrawables(null, drawableLeft, null, null);
                        NewsWebActivity.this.news_collect2.setCompoundDrawables(null, drawableLeft, null, null);
                    }
                    AppToast.showShortText(NewsWebActivity.this, responseObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Prepares the WebView and starts loading. The loading layout and animation are shown while
     * the WebView stays GONE until onPageFinished swaps them.
     */
    private void initViews(String url) {
        this.load_layout.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
        this.imgAnim.setImageDrawable(this.mMaterialDrawable);
        this.mMaterialDrawable.start();
        this.webView.setSelected(true);
        // 0 is View.SCROLLBARS_INSIDE_OVERLAY, so the scrollbars take no layout space.
        this.webView.setScrollBarStyle(0);
        // A wide viewport plus overview mode lets the page use its own viewport width and start
        // zoomed out to fit; zoom is turned off below.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setDefaultFontSize(14);
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        this.webView.getSettings().setDatabasePath(cacheDirPath);
        this.webView.getSettings().setDomStorageEnabled(true);
        // This first load runs before the chrome and view clients are attached below. The load at
        // the end uses the same Intent URL with the clients in place.
        this.webView.loadUrl(this.URL);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Locale.US forces a dot as the decimal separator, so Float.valueOf can parse the
        // formatted text on devices whose locale uses a comma.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Scale the page relative to a 420px reference width
        String temp = df.format(dm.widthPixels / 420.0f);
        // Example: a 1080px-wide screen gives 1080/420 = 2.5714, which formats to 2.57, so the
        // initial scale is 257 percent.
        this.webView.setInitialScale((int) (Float.valueOf(temp).floatValue() * 100.0f));
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
            }
        };
        this.webView.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                // mailto, geo and tel links are handed to another app through ACTION_VIEW, and a
                // missing handler is only logged. Everything else loads in this WebView. Returning
                // true in both cases stops the WebView from handling the URL itself.
                if (url2.startsWith("mailto:") || url2.startsWith("geo:") || url2.startsWith("tel:")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url2));
                    try {
                        NewsWebActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.d("No activity for: " + url2, e.toString());
                    }
                } else {
                    NewsWebActivity.this.webView.loadUrl(url2);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url2, Bitmap favicon) {
                super.onPageStarted(view, url2, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url2) {
                super.onPageFinished(view, url2);
                // Runs after every page, including links followed later, and hides the loader each
                // time; the loader is only shown once, in initViews.
                NewsWebActivity.this.mMaterialDrawable.stop();
                NewsWebActivity.this.load_layout.setVisibility(View.GONE);
                NewsWebActivity.this.webView.setVisibility(View.VISIBLE);
                NewsWebActivity.this.isFirst = false;
            }
        };
        this.webView.setWebViewClient(wvc);
        this.webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK complete a share and reach the UMShareListener
        // set in shareMethod.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps the sheet index to a platform and to the ShareType code that shareEarn sends later. 0
     * shares to WEIXIN with type 2 and 1 shares to WEIXIN_CIRCLE with type 1; any other index
     * shares nothing.
     */
    private void share(int pos) {
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN, 2);
                return;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a web link card from articleDetails and shares it. It returns at once if the details
     * have not arrived.
     */
    private void shareMethod(SHARE_MEDIA media, final int pos) {
        if (this.articleDetails == null) {
            return;
        }
        // The article's own URL is preferred; the Intent URL is used when it is null or empty.
        this.share_url = this.articleDetails.getArticleUrl();
        if (TextUtils.isEmpty(this.articleDetails.getArticleUrl())) {
            this.share_url = this.URL;
        }
        // For articles with IsExtend 1, three id parameters are appended, using the user id when
        // logged in and the IPId otherwise. For example, user 42 adds &id1=42&id2=42&id3=42 to the
        // URL.
        if (this.articleDetails.getIsExtend() == 1) {
            if (this.userBean == null) {
                this.share_url += "&id1=" + this.articleDetails.getIPId() + "&id2=" + this.articleDetails.getIPId() + "&id3=" + this.articleDetails.getIPId();
            } else {
                this.share_url += "&id1=" + this.userBean.getUserId() + "&id2=" + this.userBean.getUserId() + "&id3=" + this.userBean.getUserId();
            }
        }
        Logger.e(this.share_url);
        // An empty title image falls back to the launcher icon bitmap as the thumbnail.
        if (TextUtils.isEmpty(this.articleDetails.getTitleImage())) {
            this.share_image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1));
        } else {
            this.share_image = new UMImage(this, this.articleDetails.getTitleImage());
        }
        UMWeb web = new UMWeb(this.share_url);
        // The card title is the Intent Title, not the title in articleDetails.
        web.setTitle(this.Title);
        web.setThumb(this.share_image);
        web.setDescription(this.articleDetails.getAbstract());
        new ShareAction(this).setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // 0 is Toast.LENGTH_SHORT. The reward request is made only after a successful
                // share of an IsExtend 1 article by a logged-in user, with pos passed through as
                // its ShareType.
                Toast.makeText(NewsWebActivity.this, " 分享成功啦", 0).show();
                if (NewsWebActivity.this.articleDetails != null && NewsWebActivity.this.articleDetails.getIsExtend() == 1 && NewsWebActivity.this.userBean != null) {
                    NewsWebActivity.this.shareEarn(pos);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(NewsWebActivity.this, " 分享失败啦", 0).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(NewsWebActivity.this, " 分享取消啦", 0).show();
            }
        }).withMedia(web).share();
    }

    /**
     * Reports a completed share to the server. It reads userBean, articleId and share_url from
     * fields, so it must run only after shareMethod has set share_url and while a user is logged
     * in. On ret 1 it posts share_event("1") on the default EventBus for any subscribers.
     */
    private void shareEarn(int type) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "WeixinShare");
        JsonUtils.AddJson(jsonObject, "MemberId", this.userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", this.articleId);
        JsonUtils.AddJson(jsonObject, "ShareType", type + "");
        JsonUtils.AddJson(jsonObject, "ShareUrl", this.share_url);
        JsonUtils.AddJson(jsonObject, "Android", "Android");
        JsonUtils.AddJson(jsonObject, "DeviceName", DeviceUtils.getModel());
        Logger.e(jsonObject.toString());
        OkHttpUtils.postString().url("http://api.newsportal.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    if (responseObject.getString("ret").equals("1")) {
                        EventBus.getDefault().post(new share_event("1"));
                    }
                    AppToast.showShortText(NewsWebActivity.this, responseObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the comment popup once and wires its controls. The EditText, send button and close
     * icon are kept in fields for the handlers.
     */
    private void initPop() {
        this.menuView = LayoutInflater.from(this).inflate(R.layout.news_comment_pop_layout2, null, false);
        // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
        this.mPop = new PopupWindow(this.menuView, -1, -1);
        // Focusable lets the EditText receive keyboard input.
        this.mPop.setFocusable(true);
        this.mPop.setOutsideTouchable(true);
        this.mPop.update();
        ColorDrawable dw = new ColorDrawable(-1342177280);
        this.mPop.setBackgroundDrawable(dw);
        // 1 is INPUT_METHOD_NEEDED and 16 is SOFT_INPUT_ADJUST_RESIZE, so the keyboard is allowed
        // and the popup resizes to stay above it.
        this.mPop.setInputMethodMode(1);
        this.mPop.setSoftInputMode(16);
        this.comment = (EditText) this.menuView.findViewById(R.id.group_discuss);
        this.commit_mess_Btn = (TextView) this.menuView.findViewById(R.id.commit_mess_Btn);
        this.comment_close = (ImageView) this.menuView.findViewById(R.id.ic_closecomment);
        this.comment.setFocusable(true);
        this.comment.setFocusableInTouchMode(true);
        this.comment.requestFocus();
        this.menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismiss when the touch is released above the popup content
                int height = NewsWebActivity.this.menuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // 1 is MotionEvent.ACTION_UP. Returning true for every touch consumes them all, so
                // taps on the popup's root never reach views underneath.
                if (event.getAction() == 1 && y < height) {
                    NewsWebActivity.this.mPop.dismiss();
                }
                return true;
            }
        });
        this.comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWebActivity.this.mPop.dismiss();
            }
        });
        this.commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only whitespace counts as empty; the text that gets posted is the untrimmed
                // original.
                if (TextUtils.isEmpty(NewsWebActivity.this.comment.getText().toString().trim())) {
                    AppToast.showShortText(NewsWebActivity.this, "内容不能为空");
                } else {
                    NewsWebActivity.this.postComment(NewsWebActivity.this.comment.getText().toString());
                }
            }
        });
    }

    /**
     * Posts the comment for articleId as the cached user. It re-reads the user from ACache instead
     * of using the field, and the write-comment button only shows the popup once a user is
     * present.
     */
    private void postComment(String content) {
        UserBeanWhat userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "Comment");
        JsonUtils.AddJson(jsonObject, "UserId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", this.articleId);
        JsonUtils.AddJson(jsonObject, "Content", content);
        OkHttpUtils.postString().url("http://api.newsportal.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    if (responseObject.getString("ret").equals("1")) {
                        AppToast.showShortText(NewsWebActivity.this, responseObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The popup closes after any response, parsed or not, but stays open on a network
                // error because onError does nothing. The typed text stays in the reused EditText.
                NewsWebActivity.this.mPop.dismiss();
            }
        });
    }

    /**
     * Fetches the article record and adjusts the bar to match it. The whole response object is
     * mapped onto ArticleDetails with Gson, so the article fields are read from the top level of
     * the response.
     */
    private void getData(String articleId) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ArticleInfo");
        JsonUtils.AddJson(jsonObject, "ArticleId", articleId);
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ArticleInfo"));
        OkHttpUtils.postString().url("http://api.newsportal.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                Gson gson = new Gson();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    Type type = new TypeToken<ArticleDetails>() {
                    }.getType();
                    NewsWebActivity.this.articleDetails = (ArticleDetails) gson.fromJson(responseObject.toString(), type);
                    // IsExtend 1 marks an earning article: both earn buttons show and both normal
                    // share buttons hide. Any other value does the reverse.
                    NewsWebActivity.this.news_share_normal1.setVisibility(NewsWebActivity.this.articleDetails.getIsExtend() == 1 ? View.GONE : View.VISIBLE);
                    NewsWebActivity.this.newsShare_normal.setVisibility(NewsWebActivity.this.articleDetails.getIsExtend() == 1 ? View.GONE : View.VISIBLE);
                    NewsWebActivity.this.newsShare_earn.setVisibility(NewsWebActivity.this.articleDetails.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                    NewsWebActivity.this.news_share_earnmoney2.setVisibility(NewsWebActivity.this.articleDetails.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                    // AllowComment "1" shows the comment bar have_ping; any other value shows
                    // null_ping instead.
                    if (NewsWebActivity.this.articleDetails.getAllowComment().equals("1")) {
                        NewsWebActivity.this.null_ping.setVisibility(View.GONE);
                        NewsWebActivity.this.have_ping.setVisibility(View.VISIBLE);
                    } else {
                        NewsWebActivity.this.null_ping.setVisibility(View.VISIBLE);
                        NewsWebActivity.this.have_ping.setVisibility(View.GONE);
                    }
                    // A new BadgeView showing the comment count is attached to tvPinglun on each
                    // response.
                    BadgeView badge1 = new BadgeView(NewsWebActivity.this, NewsWebActivity.this.tvPinglun);
                    badge1.setText(NewsWebActivity.this.articleDetails.getCommentCount() + "");
                    badge1.setTextSize(8.0f);
                    badge1.setBadgeBackgroundDrawable(NewsWebActivity.this.getResources().getDrawable(R.drawable.tx_drawable_bg));
                    badge1.setBadgePosition(1);
                    badge1.show();
                    // Local collect state is restored only for a logged-out user whose article is
                    // already in the local database; it sets the highlighted icon and the
                    // collected text on both buttons.
                    if (NewsWebActivity.this.userBean == null && CollectSQLUtils.getInstance(NewsWebActivity.this).isHave(NewsWebActivity.this.articleDetails.getArticleId())) {
                        Drawable drawableLeft = NewsWebActivity.this.getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        NewsWebActivity.this.newsCollect.setCompoundDrawables(null, drawableLeft, null, null);
                        NewsWebActivity.this.news_collect2.setCompoundDrawables(null, drawableLeft, null, null);
                        NewsWebActivity.this.newsCollect.setText("已收藏");
                        NewsWebActivity.this.news_collect2.setText("已收藏");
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
        // pauseTimers and resumeTimers act on all WebViews in the process, not just this one. The
        // reflective onResume and onPause calls resume and pause this WebView itself.
        this.webView.resumeTimers();
        callHiddenWebViewMethod("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: blank the page, stop loading, detach both clients so no callback reaches
        // the finishing activity, then destroy the WebView and drop the reference.
        this.webView.loadUrl("about:blank");
        this.webView.stopLoading();
        this.webView.setWebChromeClient(null);
        this.webView.setWebViewClient(null);
        this.webView.destroy();
        // From here on webView is null, which callHiddenWebViewMethod checks before reflecting.
        this.webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webView.pauseTimers();
        callHiddenWebViewMethod("onPause");
    }

    // Invokes a no-argument WebView method by name through reflection
    private void callHiddenWebViewMethod(String name) {
        // getMethod finds only public methods, including inherited ones. Every failure is logged
        // and swallowed, so the lifecycle call is simply skipped; InvocationTargetException wraps
        // anything the invoked method throws.
        if (this.webView != null) {
            try {
                Method method = WebView.class.getMethod(name, new Class[0]);
                method.invoke(this.webView, new Object[0]);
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
        super.finish();
        // The back buttons and the back key all go through here, so the anim_none and
        // trans_center_2_right transition applies to each of them.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
