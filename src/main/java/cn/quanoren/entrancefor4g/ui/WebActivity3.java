/*
 * Hosts a WebView that loads the url passed in the Intent, shows a loading dialog while pages load
 * and offers sharing through the Umeng share library. initViews configures the WebView, its chrome
 * and navigation clients and the share button; the navigation client sends some links to external
 * intents, drops some app schemes and loads the rest inside the view. Share data comes back from
 * the page through the local_obj JavaScript bridge into map, which shareMethod2 reads, while
 * shareMethod uses Intent extras and the page title instead. Lifecycle callbacks pause, resume and
 * finally tear down the WebView.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebActivity3 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Receives key/value pairs posted by the page through InJavaScriptLocalObj, under the keys
     * share_desc, share_image, share_title and WeiXinQR. Nothing ever clears it, so entries
     * persist across share attempts. Writes arrive on the JavaScript bridge thread, not the UI
     * thread.
     */
    Map<String, Object> map = new HashMap<>();
    private WebView webView;
    /**
     * Stays true until the first onPageFinished; while it is true, shouldOverrideUrlLoading leaves
     * back2 as it is.
     */
    private boolean isFirst = true;
    private ProgressDialog dialog;
    /**
     * Appended to the app's files directory to form the WebView database path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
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
    String imageTitle;
    Bitmap imageTitleLoud;
    String title11;
    String posName;
    String message;
    String title;
    /**
     * Only assigned in shareMethod2, so shareMethod sends whatever image the last shareMethod2
     * call built, or null if none has run.
     */
    private UMImage share_image;
    /**
     * Holds the last url handed to shouldOverrideUrlLoading and is used as the link of every
     * shared web page.
     */
    String currentUrl;
    String startUrl;
    String desc;
    String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web1);
        ButterKnife.bind(this);
        NetUtile.checkNetworkAvailable2(this);
        webView = (WebView) findViewById(R.id.webView);
        // initViews receives the url directly, so it does not depend on startUrl or the other
        // extras read just after it.
        initViews(getIntent().getStringExtra("url"));
        startUrl = getIntent().getStringExtra("url");
        posName = getIntent().getStringExtra("pos");
        imageTitle = getIntent().getStringExtra("Image");
        desc = getIntent().getStringExtra("desc");
        imgUrl = getIntent().getStringExtra("imgUrl");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the WebView history first and only closes the activity when
                // there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    WebActivity3.this.finish();
                }
            }
        });

        // back2 always closes the activity, whatever the history holds.
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity3.this.finish();
            }
        });


    }

    /**
     * Must run after ButterKnife.bind and after webView is found, because it configures webView
     * directly and its callbacks touch over, titleTv and back2. The share button stays hidden
     * while the clients are set up and is shown again at the end.
     */
    private void initViews(String url) {
        currentUrl = url;
        over.setVisibility(View.INVISIBLE);
        over.setImageResource(R.drawable.write_share_selector);
        dialog = new ProgressDialog(this);
        WebChromeClient wvcc;
        WebViewClient wvc;
        webView.setSelected(true);
        webView.setScrollBarStyle(0);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //允许JS
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // 允许JS弹窗
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);//设置支持缩放

        // 设置默认字体大小
        webView.getSettings().setDefaultFontSize(14);
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        //设置数据库路径
        webView.getSettings().setDatabasePath(cacheDirPath);
        // 支持H5本地存储
        webView.getSettings().setDomStorageEnabled(true);
        WebSettings settings = webView.getSettings();
        // The name local_obj must match the window.local_obj calls in the javascript: urls built
        // below and in onClick.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.getSettings().setJavaScriptEnabled(true);
        // These later settings repeat or override the earlier ones; the last setSupportZoom(true)
        // is the value that takes effect.
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Locale.US forces a dot as the decimal separator so Float.valueOf can parse the text. For
        // a screen 1080 pixels wide, 1080 / 420 = 2.5714, formatted as 2.57, gives an initial
        // scale of 257.
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        String formatResult = format.format(outMetrics.widthPixels / 420f);
        webView.setInitialScale((int) (Float.valueOf(formatResult)*100));

        wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {

                super.onReceivedTitle(view, titles);
                // The bar always shows the fixed text, while the real page title is kept in
                // title11 for shareMethod.
                if (titles != null) {
                    titleTv.setText("新闻汇");
                    title11 = titles;
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                // imageTitleLoud keeps the most recent non-null favicon.
                if (icon != null) {
                    imageTitleLoud = icon;
                }
            }

            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                super.onReceivedTouchIconUrl(view, url, precomposed);
            }
        };
        webView.setWebChromeClient(wvcc);
        wvc = new WebViewClient() {
            // Always returns true, so the WebView never navigates on its own; every load that
            // should happen goes through the explicit loadUrl in the last branch. mailto:, geo:,
            // tel: and .apk links are handed to the system as ACTION_VIEW intents, and a missing
            // handler is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.endsWith(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    currentUrl = url;
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.d("No activity for: " + url, e.toString());
                    }
                } else if (url.startsWith("tuniuapp://") || url.startsWith("ganji://") || url.startsWith("qunaraphone://") || url.startsWith("baidumap://")) {
                } else if (url.startsWith("mt.")) {
                    // Urls starting with mt. are recorded but not loaded, while the four app
                    // schemes in the branch above are dropped entirely.
                    currentUrl = url;
                } else {
                    String[] strUrl = url.split("/");
                    //分享
                    if (strUrl.length > 1 && strUrl[strUrl.length - 2].equals("appshare")) {
                        String url1 = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
                        String url2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
                        String url3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
                        String url4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";
                        // Each javascript: load makes the page read one element's value and pass
                        // it back through showSource. These run asynchronously, and the sheet is
                        // shown without waiting for them.
                        webView.loadUrl(url1);
                        webView.loadUrl(url2);
                        webView.loadUrl(url3);
                        webView.loadUrl(url4);

                        new ActionSheetDialog(  WebActivity3.this).builder().setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("请选择分享平台")
                                .setTitleColor(WebActivity3.this.getResources()
                                        .getColor(R.color.fenneza_text_blue_0b82f8))
                                .addItem()
                                .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // This sheet goes through share2, which uses the
                                        // page-supplied values in map rather than the Intent
                                        // extras.
                                        share2(which);
                                    }
                                }).show();
                    } else {
                        webView.loadUrl(url);
                    }
                }
                // back2 appears from the second navigation onward, once the first page has
                // finished loading.
                if (!isFirst) {
                    back2.setVisibility(View.VISIBLE);
                }
                currentUrl = url;
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The same dialog instance is shown on each page start and dismissed in
                // onPageFinished.
                dialog.setMessage("正在加载...");
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
                // Clearing isFirst here is what later lets shouldOverrideUrlLoading reveal back2.
                isFirst = false;
            }
        };
        webView.setWebViewClient(wvc);
        // Mirrors the appshare test in shouldOverrideUrlLoading: a starting url whose
        // second-to-last segment is appshare is not loaded at all. A url with no slash splits into
        // one segment and is loaded.
        String[] strUrl = url.split("/");
        if (strUrl.length < 2 || !strUrl[strUrl.length - 2].equals("appshare")) {
            webView.loadUrl(url);
        }

        over.setVisibility(View.VISIBLE);
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same page queries as the appshare branch, but this sheet goes through
                // share and shareMethod, which ignore map and use desc, title11 and currentUrl.
                String url = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
                String url2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
                String url3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
                String url4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";
                webView.loadUrl(url);
                webView.loadUrl(url2);
                webView.loadUrl(url3);
                webView.loadUrl(url4);

                new ActionSheetDialog(  WebActivity3.this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .setTitleColor(WebActivity3.this.getResources()
                                .getColor(R.color.fenneza_text_blue_0b82f8))
                        .addItem()
                        .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                share(which);
                            }
                        }).show();
            }
        });
    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String share_desc) {
            //分割出KEY和VALUE
            String[] strarray2 = share_desc.split("\\|", -1);
            map.put(strarray2[0], strarray2[1]);
        }
    }

    /**
     * Position 0 of the sheet maps to WEIXIN and position 1 to WEIXIN_CIRCLE; any other position
     * does nothing.
     */
    private void share(int pos) {
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Uses the same position mapping as share, but dispatches to shareMethod2.
     */
    private void share2(int pos) {
        switch (pos) {
            case 0:
                shareMethod2(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod2(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Builds the shared page from the Intent's desc, the last received page title and currentUrl;
     * map is only logged here. The callback reports success, failure or cancellation with a toast.
     */
    private void shareMethod(SHARE_MEDIA media) {
        Log.e("LL", "MAP::" + map.toString());
        message = desc;
        UMWeb web = new UMWeb(currentUrl);
        web.setTitle(title11);
        web.setThumb(share_image);
        web.setDescription(message);
        new ShareAction(this).setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(WebActivity3.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(WebActivity3.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(WebActivity3.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
            }
        }).withMedia(web)
                .share();
    }

    private void shareMethod2(SHARE_MEDIA media) {
        // Returns without sharing unless the page has supplied a description, a title and an
        // image; WeiXinQR is collected but not required.
        if (map.get("share_desc") == null || map.get("share_title") == null || map.get("share_image") == null) {
            return;
        }
        message = map.get("share_desc").toString();
        // A description of 8 or more characters is replaced by a fixed text: a 5-character
        // description is kept, a 20-character one is not.
        if (message.length() >= 8) {
            message = "关注微信公众号";
        }
        String title = map.get("share_title").toString();
        // The page's image url also becomes share_image, which later shareMethod calls reuse.
        share_image = new UMImage(this, map.get("share_image").toString());
            UMWeb web = new UMWeb(currentUrl);
            web.setTitle(title);
            web.setThumb(share_image);
            web.setDescription(message);
            new ShareAction(this).setPlatform(media).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Toast.makeText(WebActivity3.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toast.makeText(WebActivity3.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Toast.makeText(WebActivity3.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                }
            }).withMedia(web)
                    .share();

    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, not only this one; the
        // reflective call adds this view's own onResume or onPause.
        webView.resumeTimers();
        callHiddenWebViewMethod("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading about:blank and stopping first halts page activity, and clearing both clients
        // keeps late callbacks from reaching this activity before destroy. webView is set to null
        // so callHiddenWebViewMethod skips it afterwards.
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

    /**
     * 执行暂停与恢复的方法
     */
    private void callHiddenWebViewMethod(String name) {
        // The null check covers calls made after onDestroy has released webView. getMethod finds
        // only public methods, and each reflection failure is logged rather than thrown, so the
        // lifecycle callbacks go on normally.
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
        // overridePendingTransition has to come after finish to replace the exit animation.
        // Removing the decor view's children empties the window content.
        super.finish();
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }

    /**
     * Handles the over id in the same way as the listener set in initViews, sending the chosen
     * platform to share.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.over:
                String url = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
                String url2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
                String url3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
                String url4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";
                webView.loadUrl(url);
                webView.loadUrl(url2);
                webView.loadUrl(url3);
                webView.loadUrl(url4);

                new ActionSheetDialog(  WebActivity3.this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .setTitleColor(WebActivity3.this.getResources()
                                .getColor(R.color.fenneza_text_blue_0b82f8))
                        .addItem()
                        .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                share(which);
                            }
                        }).show();
                break;
        }
    }
}
