/*
 * Shows a news page in a WebView and surrounds it with a title bar, a share sheet, a comment box
 * and a link to the comment list. onCreate binds views and reads the news ID and page URL from the
 * launching intent. It then configures and loads the WebView through initViews, builds the comment
 * popup with initPop, and wires the buttons. Page titles update the title bar, and the first back
 * arrow steps back through page history before closing. Sending a comment posts JSON and closes
 * the popup when the server returns ret "1". Lifecycle callbacks pause, resume and tear down the
 * WebView.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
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
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;

import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class XinwenHuiWebActivity extends AppCompatActivity {

    /**
     * News ID from the intent extra "ID"; it is sent as ContentId with each comment and passed on
     * to the comment list screen.
     */
    private String Id;
    private WebView webView;

    private ProgressDialog dialog;

    /**
     * Stays true until the first page finishes loading, so link handling during that first load
     * (such as redirects) leaves back2 hidden.
     */
    private boolean isFirst = true;
    /**
     * Package-private so the generated binder can assign these views when ButterKnife.bind runs.
     */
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
    @Bind(R.id.news_share)
    ImageView newsShare;
    @Bind(R.id.news_collect)
    ImageView newsCollect;
    @Bind(R.id.tv_pinglun)
    ImageView tvPinglun;
    @Bind(R.id.linearlayout1)
    RelativeLayout mainContent2;
    private String share_url;
    private UMImage share_image;
    private PopupWindow mPop;
    private EditText comment;
    UserBean bean;
    private TextView commit_mess_Btn;
    private View menuView;
    /**
     * Reloaded from the cache key "User" on each tap of the write-comment bar; the popup opens
     * only when it is non-null, and its user ID becomes MemberId when sending.
     */
    private UserBeanWhat userbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwh_web);
        // Binding must follow setContentView, because the views are found in the inflated layout,
        // and must come before any listener below touches them.
        ButterKnife.bind(this);
        Id = getIntent().getStringExtra("ID");
        url=getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webView);

        initViews(getIntent().getStringExtra("url"));
        url = getIntent().getStringExtra("url");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through page history first and only closes the screen once there is
                // nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The second close button exits immediately, whatever history the WebView holds.
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The popup is built once here and reused every time the write-comment bar is tapped.
        initPop();

        tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userbean = (UserBeanWhat) ACache.get(XinwenHuiWebActivity.this).getAsObject("User");

                Logger.e(userbean + "-----------...");

                // Without a cached user the login screen opens instead, and no comment can be
                // typed.
                if (userbean == null) {
                    Intent intent = new Intent(XinwenHuiWebActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                } else {
                    // Shows the full-screen popup over the root layout and toggles the soft
                    // keyboard, so it opens next to the focused comment field.
                    mPop.showAtLocation(mainContent2, Gravity.BOTTOM, 0, 0);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XinwenHuiWebActivity.this, XinwenHuiCommentListActivity.class);
                intent.putExtra("ID", Id);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        newsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet reports the tapped item's index, which share() turns into a platform.
                new ActionSheetDialog(XinwenHuiWebActivity.this).builder().setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false).addItem().setListener(new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        share(which);
                    }
                }).show();
            }
        });
    }


    private void initViews(String url) {
        // Kept invisible even though a share listener is attached to it at the end of this method.
        over.setVisibility(View.INVISIBLE);
        over.setImageResource(R.drawable.write_share_selector);
        dialog = new ProgressDialog(this);
        webView.setSelected(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //让webview读取网页设置
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //让webview支持可以执行js脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置不支持缩放
        webView.getSettings().setSupportZoom(false);
        // 设置WebView是否使用其内置的变焦机制
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultFontSize(14);

        // The WebView database path sits under the app's private files directory, for example
        // "<filesDir>/webcache".
        String appCacheDir = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(appCacheDir);

        webView.getSettings().setDomStorageEnabled(true);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // US symbols force "." as the decimal separator, so Float.valueOf can parse the result
        // even where the device locale uses a comma.
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // Scales the page so it fits a 420-unit-wide layout. For example, width 1080 gives
        // 1080/420 = 2.571, formatted "2.57", so the initial scale becomes 257 percent.
        String formatResult = format.format((float) outMetrics.widthPixels / 420f);
        webView.setInitialScale((int) (Float.valueOf(formatResult) * 100f));

        final WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
                // A null title is ignored, so the bar keeps its previous text.
                if (titles != null) {
                    titleTv.setText(titles);
                }
            }
        };
        webView.setWebChromeClient(wvcc);

        final WebViewClient wvc = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Mail, map and phone links are handed to other apps through ACTION_VIEW; if no
                // app handles them, the exception is only printed.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every other link loads in this same WebView, and returning true tells the
                    // WebView the app has already handled the navigation.
                    webView.loadUrl(url);
                }
                if (!isFirst) {
                    back2.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress dialog appears for every page start, including followed links, and
                // onPageFinished dismisses it.
                dialog.setMessage("正在加载...");
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
                // After the first page completes, any later link followed makes back2 visible.
                isFirst = false;
            }
        };
        webView.setWebViewClient(wvc);
        webView.loadUrl(url);

        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(XinwenHuiWebActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择分享平台").setTitleColor(getResources().getColor(R.color.fenneza_text_blue_0b82f8)).addItem().setListener(new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        share(which);
                    }
                }).show();
            }
        });
    }

    private String url;
    private String pageUrl = "http://app.example/H5/News/";

    /**
     * Indices 0 to 4 each pick one share platform; any other index shares nothing.
     */
    private void share(int pos) {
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
            default:
                break;
        }
    }

    /**
     * Shares a web card built from the page URL given in the intent, with a fixed title, the app
     * logo as thumbnail and a fixed description. The callback reports success, failure or cancel
     * with a toast.
     */
    private void shareMethod(SHARE_MEDIA media) {
        share_url = pageUrl;
        share_image = new UMImage(XinwenHuiWebActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo));
        UMWeb web = new UMWeb(url);
        web.setTitle("4G入口");//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription("关注我吧");//描述
        new ShareAction(this)
                .setPlatform(media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(XinwenHuiWebActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(XinwenHuiWebActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(XinwenHuiWebActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .withMedia(web)
                .share();
    }

    private void initPop() {
        menuView = LayoutInflater.from(this).inflate(R.layout.xinwenuhui_comment_pop_layout, null, false);
        // Full-screen size means taps outside the input panel still land on menuView, where the
        // touch listener below can dismiss the popup.
        mPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.update();
        // Translucent black background that dims the page behind the comment box.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPop.setBackgroundDrawable(dw);
        // Lets the popup take keyboard input and resize its content when the keyboard opens,
        // instead of the keyboard covering it.
        mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        comment = (EditText) menuView.findViewById(R.id.group_discuss);
        commit_mess_Btn = (TextView) menuView.findViewById(R.id.commit_mess_Btn);

        comment.setFocusable(true);
        comment.setFocusableInTouchMode(true);
        comment.requestFocus();

        // A touch released above the top of pop_layout, in the dimmed area, dismisses the popup.
        // Returning true consumes every touch on the backdrop.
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
        commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean = (UserBean) ACache.get(XinwenHuiWebActivity.this).getAsObject("user");

                // Empty or whitespace-only text only shows a prompt and sends nothing.
                if (TextUtils.isEmpty(comment.getText().toString().trim())) {
                    AppToast.showShortText(XinwenHuiWebActivity.this, "请填写评论内容");
                } else {
                    // Builds a request such as
                    // {"Class":"ReplySend","Module":"News","ContentId":id,"MemberId":userId,"Content":text},
                    // with the text trimmed.
                    JSONObject jo = new JSONObject();
                    JsonUtils.AddJson(jo, "Class", "ReplySend");
                    JsonUtils.AddJson(jo, "Module", "News");
                    JsonUtils.AddJson(jo, "ContentId", Id);
                    JsonUtils.AddJson(jo, "MemberId", userbean.getUserId());
                    JsonUtils.AddJson(jo, "Content", comment.getText().toString().trim());
                    Logger.e(jo.toString());

                    // Posted asynchronously. onError is empty, so a network failure shows no
                    // message and the popup stays open with its text.
                    OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {

                            Logger.e(userbean.getUserId()+"--------text");

                            try {
                                JSONObject object = new JSONObject(response);
                                // Only ret "1" counts as success. A missing ret key makes
                                // getString throw, which lands in the JSONException handler below.
                                if (object.getString("ret").equals("1")) {
                                    AppToast.showShortText(XinwenHuiWebActivity.this, "发表成功");
                                    comment.setText("");
                                    InputMethodManager imm = (InputMethodManager) comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Hides the keyboard and clears the field before dismissing,
                                    // so neither is left over the next time the popup opens.
                                    if (imm.isActive()) {
                                        imm.hideSoftInputFromWindow(comment.getApplicationWindowToken(), 0);
                                    }
                                    mPop.dismiss();

                                } else {
                                    AppToast.showShortText(XinwenHuiWebActivity.this, "发表失败，请重试");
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
        // resumeTimers and pauseTimers act on JavaScript timers for all WebViews in the process,
        // not just this one.
        webView.resumeTimers();
        // Also calls WebView's own onResume by name through reflection.
        callHiddenWebViewMethod("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blanks the page and stops loading, then detaches both clients before destroying the
        // WebView. webView is null afterwards, which the null check in callHiddenWebViewMethod
        // allows for.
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
        // Pairs with onResume, calling WebView's onPause through the same reflective helper.
        callHiddenWebViewMethod("onPause");
    }

    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * Looks up a public no-argument WebView method by name and invokes it. A missing method or a
     * failed call is only logged.
     */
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
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }


}
