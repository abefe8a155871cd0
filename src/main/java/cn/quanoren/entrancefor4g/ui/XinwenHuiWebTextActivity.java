/*
 * Shows one news article in a WebView and wraps it with comment, favourite and share actions.
 * onCreate reads the article extras, loads and configures the page through initViews, then wires
 * the buttons. The initPop popup collects comment text and posts it, while the favourite button
 * alternates addCollect and delCollect, both signed with getMd5. Share taps pass through share to
 * shareMethod. Login state comes from ACache under two keys: "User" for comments and favourites,
 * "user" for the over button. The lifecycle callbacks pause, resume and tear down the WebView.
 */
package cn.quanoren.entrancefor4g.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import android.widget.FrameLayout;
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
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.utils.daobi.CollectSQLUtils;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;

import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.MD5;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the launching intent to carry the extras ID, url, Category, Title and Img; a missing
 * extra leaves its field null.
 */
public class XinwenHuiWebTextActivity extends AppCompatActivity{

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.view_divers)
    View viewDivers;
    @Bind(R.id.tv_writecomment)
    TextView tvWritecomment;
    @Bind(R.id.tv_pinglun)
    TextView tvPinglun;
    @Bind(R.id.news_share_normal)
    TextView newsShareNormal;
    @Bind(R.id.news_collect)
    TextView newsCollect;
    @Bind(R.id.realative_tt)
    RelativeLayout realativeTt;
    @Bind(R.id.framelayout)
    FrameLayout framelayout;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.back2)
    ImageView back2;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;


    private ProgressDialog dialog;
    /**
     * Stays true until the first page finishes loading; after that, any in-page navigation reveals
     * the back2 close button.
     */
    private boolean isFirst =true;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Local favourite state, starting as not favourited and flipped on every logged-in tap as soon
     * as a request is sent, independent of the server's reply.
     */
    private Boolean addLike = false;
    private String mTitle;
    private String url;
    private String Id;
    private String Category;
    private String Title;
    private String Img;
    WebChromeClient wvcc;
    private UMImage share_image;

    private String share_url;
    /**
     * Underscore-separated pieces of the latest page title. It is null until a title arrives, and
     * its first piece is the share description fallback.
     */
    String[] strarray;
    private String pageUrl = "http://news.example/H5/News/";
    private TextView commit_mess_Btn;
    private EditText comment;
    @Bind(R.id.linearlayout1)
    RelativeLayout mainContent2;

    private PopupWindow mPop;
    private View menuView;
    private ArticleDetails articleDetails;
    /**
     * Login record cached under "user", read in initViews and again on comment submit; it decides
     * whether the over button opens the share sheet or the login screen.
     */
    UserBean bean;
    /**
     * Login record cached under "User", re-read on each comment or favourite tap; its user id goes
     * into comment and favourite requests.
     */
    private UserBeanWhat userbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_xwh_web);
        ButterKnife.bind(this);
        Id = getIntent().getStringExtra("ID");
        url = getIntent().getStringExtra("url");
        Category = getIntent().getStringExtra("Category");
        Title = getIntent().getStringExtra("Title");
        Img = getIntent().getStringExtra("Img");
        // Reassigns the field ButterKnife already bound to the same id.
        webView =(WebView)findViewById(R.id.webView);
        // initViews installs its own chrome client and starts loading; the client assigned below
        // then replaces it.
        initViews(getIntent().getStringExtra("url"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through page history first and closes only when there is none left;
                // back2 closes straight away.
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }

            }
        });
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Installed after initViews, so this client replaces the one created there and is the one
        // that receives page titles.
        wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
                mTitle = title;
                String str = mTitle;
                // Splits on underscores, e.g. "Story_Site" gives ["Story", "Site"]; shareMethod
                // later uses element 0 when the Title extra is empty. The loop logs the whole
                // title once per piece.
                strarray = str.split("[_]");
                for (int i= 0;i<strarray.length;i++){

                    Logger.e("标题----"+title);
                }
            }
        };
        webView.setWebChromeClient(wvcc);
        initPop();
        tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the cached login on each tap so a login finished in LoginActivityFor
                // takes effect on return; with no login the user is sent there instead of the
                // popup.
                userbean = (UserBeanWhat)ACache.get(XinwenHuiWebTextActivity.this).getAsObject("User");
                Logger.e(userbean+"-----------...");
                if (userbean==null){
                    Intent intent=new Intent(XinwenHuiWebTextActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                }else{
                    // The full-screen popup is anchored to mainContent2 at the bottom, and
                    // toggleSoftInput opens the keyboard for the comment box that initPop already
                    // focused.
                    mPop.showAtLocation(mainContent2, Gravity.BOTTOM, 0, 0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment list is opened for the same article ID this screen was started with.
                Intent intent=new Intent(XinwenHuiWebTextActivity.this,XinwenHuiCommentListActivity.class);
                intent.putExtra("ID",Id);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        newsShareNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is modal: it can't be cancelled or dismissed by an outside touch. The
                // chosen item index is handed to share, which maps it to a platform.
                new ActionSheetDialog(XinwenHuiWebTextActivity.this).builder().setTitle("请选择操作").
                        setCancelable(false).setCanceledOnTouchOutside(false)
                        .addItem( ).setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        share(which);
                    }
                })
                        .show();
            }
        });


    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(String url) {

        // over stays hidden, although its click handler is still attached below.
        over.setVisibility(View.INVISIBLE);
        over.setImageResource(R.drawable.write_share_selector);
        dialog = new ProgressDialog(this);
        webView.setSelected(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultFontSize(14);
        // Web database files go under the app's private files directory, in the webcache folder.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setDomStorageEnabled(true);

        // 按屏幕宽度计算初始缩放比例
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Locale.US keeps the decimal separator a dot, so Float.valueOf can parse the text in any
        // device locale.
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // Treats 420 px as the reference width: a 1080 px screen gives 1080/420 = 2.571...,
        // formatted as "2.57", so the initial scale is 257 percent.
        String formatResult = format.format(outMetrics.widthPixels / 420f);
        webView.setInitialScale((int) (Float.valueOf(formatResult) * 100));
        // This client only updates the title text; onCreate replaces it as soon as initViews
        // returns.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
                if(titles!=null){
                    titleTv.setText(titles);
                }
            }
        };
        webView.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Mail, map and phone links leave the app through ACTION_VIEW, and a missing
                // handler is only logged. Every other URL is loaded into this same WebView.
                // Returning true tells the WebView not to load the URL itself.
                if (url.startsWith("mailto:") || url.startsWith("geo:") ||url.startsWith("tel:") ) {

                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.d("No activity for: " + url, e.toString());
                    }
                }else{
                    webView.loadUrl(url);
                }
                // Once the first page has finished, any further navigation shows back2, so the
                // user can close the screen instead of stepping back page by page.
                if (!isFirst){
                    back2.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, including later navigations, and onPageFinished
                // dismisses the dialog again.
                dialog.setMessage("正在加载...");
                dialog.show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
                // shouldOverrideUrlLoading reads this flag to decide whether to show back2.
                isFirst = false;

            }
        };
        webView.setWebViewClient(wvc);

        webView.loadUrl(url);
        newsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userbean = (UserBeanWhat)ACache.get(XinwenHuiWebTextActivity.this).getAsObject("User");
                if (userbean==null){
                    Intent intent=new Intent(XinwenHuiWebTextActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                }else{
                    // The request direction follows addLike alone, so the next tap sends the
                    // opposite request whatever the server answered. The scale animation plays on
                    // every logged-in tap.
                    if (!addLike){
                        addCollect(Id);
                        addLike = true;
                    }else{
                        delCollect(Id);
                        addLike = false;
                    }
                    Animation animation = AnimationUtils.loadAnimation(XinwenHuiWebTextActivity.this, R.anim.thumb_up_scale);
                    newsCollect.startAnimation(animation);
                }
            }
        });

        // Read once here; the over handler keeps using this value until a comment submit reloads
        // it.
        bean = (UserBean)ACache.get(this).getAsObject("user");

        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a cached "user" record the share sheet is replaced by the login screen
                // and a toast asking the user to log in.
                if (bean == null) {
                    Intent intent = new Intent();
                    intent.setClass(XinwenHuiWebTextActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    AppToast.showShortText(XinwenHuiWebTextActivity.this, "请先登录");
                }else {
                    new ActionSheetDialog(XinwenHuiWebTextActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择分享平台").setTitleColor(getResources().getColor(R.color.fenneza_text_blue_0b82f8)).
                            addItem().setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which ) {
                            share(which);
                        }
                    }).show();
                }

            }
        });
    }
    /**
     * 分享
     */
    private void share(int pos){
        // Maps the action-sheet index to a platform: 0 WeChat, 1 WeChat Moments, 2 Sina Weibo, 3
        // QQ, 4 Qzone. Any other index does nothing.
        switch (pos) {

            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                shareMethod(SHARE_MEDIA.SINA);
                break;
            case 3:
                shareMethod(SHARE_MEDIA.QQ);
                break;
            case 4:
                shareMethod(SHARE_MEDIA.QZONE);
                break;
        }
    }
    private void shareMethod(SHARE_MEDIA share_media){
        share_url = pageUrl;
        // With no Img extra, the bundled share logo is decoded as the thumbnail; otherwise the Img
        // string is handed to UMImage.
        if(TextUtils.isEmpty(Img)) {
            share_image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo));
        }else{
            share_image = new UMImage(this,Img);
        }
        // The description falls back to the first underscore piece of the page title when the
        // Title extra is empty, e.g. "Story_Site" gives "Story". Otherwise Title is re-read from
        // the intent, which may still be null.
        if (TextUtils.isEmpty(Title) && strarray != null){
            Title = strarray[0];
        }else {
            Title = getIntent().getStringExtra("Title");
        }
        // The shared link is the intent's url, titled with the category after a fixed prefix.
        UMWeb web = new UMWeb(url);
        web.setTitle("新闻汇-"+Category);//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(Title);//描述
        // Only the outcome callbacks react, each with a toast; onStart does nothing.
        new ShareAction(this)
                .setPlatform(share_media)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(XinwenHuiWebTextActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(XinwenHuiWebTextActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(XinwenHuiWebTextActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })//回调监听器
                .withMedia(web)
                .share();
    }
    /**
     * Builds the full-screen comment popup once, from onCreate. The write-comment button shows it,
     * and its send button posts the text.
     */
    private void initPop(){
        menuView = LayoutInflater.from(this).inflate(R.layout.xinwenuhui_comment_pop_layout, null,false);
        mPop = new PopupWindow(menuView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.update();
        // A translucent black fill dims the article behind the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPop.setBackgroundDrawable(dw);
        // These settings let the popup use the keyboard and resize around it, so the input field
        // stays visible while typing.
        mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        comment = (EditText)menuView.findViewById(R.id.group_discuss);
        commit_mess_Btn = (TextView) menuView.findViewById(R.id.commit_mess_Btn);
        comment.setFocusable(true);
        comment.setFocusableInTouchMode(true);
        comment.requestFocus();
        menuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are measured against the top edge of pop_layout: a release above it,
                // e.g. y 200 with a top of 600, dismisses the popup. Returning true consumes every
                // touch on the popup's root.
                int height = menuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        mPop.dismiss();
                    }
                }
                return true;
            }
        });
        commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean = (UserBean)ACache.get(XinwenHuiWebTextActivity.this).getAsObject("user");
                // Blank or whitespace-only text is rejected before any request is built.
                if (TextUtils.isEmpty(comment.getText().toString().trim())){
                    AppToast.showShortText(XinwenHuiWebTextActivity.this, "请填写评论内容");

                }else {
                    JSONObject jo = new JSONObject();
                    JsonUtils.AddJson(jo, "Class", "ReplySend");
                    JsonUtils.AddJson(jo, "Module", "News");
                    JsonUtils.AddJson(jo, "ContentId", Id);
                    // userbean was loaded by the write-comment tap that opened this popup.
                    JsonUtils.AddJson(jo, "MemberId",userbean.getUserId() );
                    JsonUtils.AddJson(jo, "Content", comment.getText().toString().trim());
                    Logger.e(jo.toString());
                    // The JSON text is posted to NewsApi.URL; the error callback is empty, so
                    // network failures give no feedback.
                    OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Logger.e(userbean.getUserId()+"--------text");
                            try {
                                JSONObject jo=new JSONObject(response);
                                // Only ret "1" counts as success: the text is cleared, the
                                // keyboard hidden and the popup closed. Any other value keeps the
                                // text for a retry. A reply that isn't JSON or lacks ret is only
                                // printed.
                                if (jo.getString("ret").equals("1")){
                                    AppToast.showShortText(XinwenHuiWebTextActivity.this,"发表成功");
                                    comment.setText("");
                                    InputMethodManager imm = (InputMethodManager)comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm.isActive()) {
                                        imm.hideSoftInputFromWindow( comment.getApplicationWindowToken(), 0);
                                    }
                                    mPop.dismiss();

                                }else {
                                    AppToast.showShortText(XinwenHuiWebTextActivity.this,"发表失败，请重试");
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

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers undoes the pauseTimers from onPause, which pauses JavaScript timers for
        // every WebView in the process, not just this one.
        webView.resumeTimers();
        // Calls the WebView's own onResume by name through reflection.
        callHiddenWebViewMethod("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading about:blank first stops the article's scripts before the view is destroyed. The
        // clients are cleared so no callback reaches the finishing activity, and the field is
        // nulled so callHiddenWebViewMethod skips it afterwards.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;

    }

    @Override
    public void onPause() {
        super.onPause();

        webView.pauseTimers();
        callHiddenWebViewMethod("onPause");
    }

    // 通过反射调用WebView的同名方法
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
    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation to every close, whether it comes from back, back2 or the
        // system.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
    /**
     * Asks the server to favourite the article; on ret "1" it swaps newsCollect's top icon to the
     * highlighted one, and the server's msg is toasted either way. With no login it falls back to
     * the local store, checking Id first.
     */
    private void addCollect(String articleId){
        if(userbean!=null){
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject,"Class","FavoriteAdd");
            JsonUtils.AddJson(jsonObject,"ArticleId",articleId);
            JsonUtils.AddJson(jsonObject,"MemberId",userbean.getUserId());
            // Secret is the getMd5 signature for the same Class value the body names.
            JsonUtils.AddJson(jsonObject,"Secret",getMd5("FavoriteAdd"));
            Logger.e(jsonObject.toString());
            OkHttpUtils.postString().url(NewsApi.URL).content(jsonObject.toString()).build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    Logger.e(e.getMessage());

                }

                @Override
                @TargetApi(21)
                public void onResponse(String response) {
                    Logger.e(response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        if (jsonObject1.getString("ret").equals("1")) {

                            Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                            // setCompoundDrawables needs explicit bounds, so the drawable is sized
                            // to its own minimum width and height before it goes above the text.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置图片宽高
                            newsCollect.setCompoundDrawables(null, drawable, null, null);//只放上面
                        }
                        AppToast.showShortText(XinwenHuiWebTextActivity.this, jsonObject1.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            });
        }else{
            if(this.Id != null) {
                if (CollectSQLUtils.getInstance(this).isHave(Id)) {
                    AppToast.showShortText(this, "已收藏");
                } else {

                    Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavhigh);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());// 设置图片宽高
                    newsCollect.setCompoundDrawables(null, drawable, null, null);//只放上面
                    CollectCache collectCache = new CollectCache();
                    CollectSQLUtils.getInstance(this).addCollect(collectCache);
                }
            }
        }
    }
    private void delCollect(String Id){
        if(userbean!=null){
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject,"Class","FavoriteDel");
            JsonUtils.AddJson(jsonObject,"MemberId",userbean.getUserId());
            JsonUtils.AddJson(jsonObject,"Id",Id);
            // Page and Size are sent with the delete request as fixed values.
            JsonUtils.AddJson(jsonObject,"Page","1");
            JsonUtils.AddJson(jsonObject,"Size","20");
            JsonUtils.AddJson(jsonObject,"Secret",getMd5("FavoriteDel"));
            Logger.e(jsonObject.toString());
            OkHttpUtils.postString().url(NewsApi.URL).content(jsonObject.toString()).build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    Logger.e(response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        // On success the icon reverts to the normal one, and two toasts follow:
                        // the fixed text, then the server's msg.
                        if (jsonObject1.getString("ret").equals("1")) {
                            AppToast.showShortText(XinwenHuiWebTextActivity.this, "取消收藏");

                            Drawable drawable = getResources().getDrawable(R.drawable.ic_toorbarfavnor);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置图片宽高
                            newsCollect.setCompoundDrawables(null, drawable, null, null);//只放上面
                        }
                        AppToast.showShortText(XinwenHuiWebTextActivity.this, jsonObject1.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            });
        }
    }
    /**
     * Builds the request signature: the MD5 of the class name followed by local Unix seconds plus
     * the offset stored under "Timer" (0 when absent). With local time 1000 s and offset 5, the
     * appended suffix is "1005".
     */
    protected String getMd5(String className) {
        long localTimer = new Date().getTime() / 1000;

        long cha = (long) SPUtils.get(getApplicationContext(),
                "Timer", 0l);
        long params = localTimer + cha;
        return MD5.encode32(className) + params;

    }
}
