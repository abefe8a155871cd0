/*
 * Shows a web page in a WebView under a title bar and lets the user share the page through a
 * sharing library. onCreate binds the title-bar views, then initViews configures the WebView,
 * installs a chrome client that copies the page title into the title bar and a view client that
 * routes every navigation, and loads the starting URL. Share data is gathered by injecting
 * javascript: URLs that read hidden page inputs and pass 'key|value' strings back through the
 * local_obj bridge into map. The share button and 'appshare' links open a platform picker whose
 * choice goes through share or share2 to a method that builds a link card from map and currentUrl.
 * Lifecycle callbacks pause, resume and tear down the WebView, and finish clears the window before
 * its exit animation.
 */
package cn.quanoren.entrancefor4g.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class WebActivity2 extends AppCompatActivity implements View.OnClickListener {
    private WebView webView;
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
    /**
     * Thumbnail of the latest share, rebuilt from map's share_image entry each time a share goes
     * ahead.
     */
    private UMImage share_image;
    // 应用缓存目录
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Stays true until the first page finishes loading; after that, navigations routed through the
     * view client reveal back2.
     */
    private boolean isFirst = true;
    /**
     * Last URL navigated to through the view client; every share card links to it.
     */
    String currentUrl;
    String title;
    String posName;
    String intentUrl;
    /**
     * Latest non-null page title reported by the chrome client.
     */
    String title11;
    String desc;
    String message;
    /**
     * Latest non-null page icon reported by the chrome client.
     */
    Bitmap imageTitleLoud;
    String imageTitle;
    String imgUrl;
    private ProgressDialog dialog;
    /**
     * Filled by the JavaScript bridge with keys such as share_desc, share_title and share_image; a
     * later value for a key replaces the earlier one, and entries are kept from page to page.
     */
    Map<String, Object> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web1);
        ButterKnife.bind(this);
        NetUtile.checkNetworkAvailable2(this);
        webView = (WebView) findViewById(R.id.webView);
        // initViews reads only its argument, so it can run before the other extras are copied into
        // fields; the same 'url' extra is read again just below.
        initViews(getIntent().getStringExtra("url"));
        intentUrl = getIntent().getStringExtra("url");
        posName = getIntent().getStringExtra("pos");
        imageTitle = getIntent().getStringExtra("Image");
        desc = getIntent().getStringExtra("desc");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // This back button steps back through the WebView's history and closes the screen only
        // when there is no earlier page; back2 always closes at once.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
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
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(String url) {
        this.currentUrl = url;
        // The share button is hidden while the WebView is configured and shown again near the end
        // of this method.
        over.setVisibility(View.INVISIBLE);
        over.setImageResource(R.drawable.write_share_selector);
        dialog = new ProgressDialog(this);
        webView.setSelected(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);// 可以缩放
        webView.getSettings().setDefaultFontSize(14);
        String cacheDirPath = this.getFilesDir().getAbsolutePath()
                + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setDomStorageEnabled(true);
        WebSettings settings = webView.getSettings();
        // Exposes InJavaScriptLocalObj to page scripts as window.local_obj; the injected share
        // scripts call its showSource method.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.getSettings().setJavaScriptEnabled(true);
        // These calls come after setSupportZoom(false) and replace it, so zoom ends up supported.
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 启用内置缩放
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = this.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        // Locale.US fixes '.' as the decimal separator, so Float.valueOf can parse the result even
        // where the device locale uses a comma.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));// 构造方法的字符格式这里如果小数不足2位,会以0补足.
        // The scale is the screen width relative to 420 pixels, rounded to two decimals: a
        // 1080-pixel-wide screen gives 1080 / 420 = 2.571..., formatted as "2.57" and applied as
        // an initial scale of 257 percent.
        String s = decimalFormat.format(dm.widthPixels / 420f);// format 返回的是字符串
        webView.setInitialScale((int) (Float.valueOf(s) * 100));
        WebChromeClient wvcc = new WebChromeClient() {
            // Shows each non-null page title in the title bar and keeps it in title11.
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
                if (titles != null) {
                    titleTv.setText(titles);
                    title11 = titles;
                    String aaa = title11;
                }
            }

            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                if (icon != null) {
                    imageTitleLoud = icon;
                }
            }

            public void onReceivedTouchIconUrl(WebView view, String url,
                                               boolean precomposed) {
                super.onReceivedTouchIconUrl(view, url, precomposed);
            }
        };
        webView.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {

            // Every navigation is handled here and true is always returned, so the WebView never
            // follows a link by itself. mailto:, geo:, tel: and .apk links go to an external app,
            // http and https links are loaded again by this code, and any other scheme is ignored.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:") || url.endsWith(".apk")) {
                    // 应用可以处理这些url
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // currentUrl changes even when no app can handle the intent; that failure is
                    // only logged.
                    currentUrl = url;
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.d("No activity for: " + url, e.toString());
                    }
                } else if (isWebUrl(url)) {
                    String[] strUrl = url.split("/");
                    if (strUrl[strUrl.length - 2].equals("appshare")) {
                        // A share link is not loaded. Instead, the current page's hidden share
                        // fields are read into map and the platform picker opens, and the choice
                        // is handled by share2.
                        String s1 = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
                        String s2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
                        String s3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
                        String s4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";
                        webView.loadUrl(s1);
                        webView.loadUrl(s2);
                        webView.loadUrl(s3);
                        webView.loadUrl(s4);
                        new ActionSheetDialog(WebActivity2.this)
                                .builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("请选择分享平台")
                                .setTitleColor(
                                        getResources().getColor(R.color.fenneza_text_blue_0b82f8))
                                .addItem().setListener(
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        share2(which);
                                    }
                                }).show();
                    } else {
                        webView.loadUrl(url);
                    }
                } else {
                    // 应用不可以处理这些url
                    return true;
                }
                // back2 appears only for navigations after the first page has finished loading.
                if (!isFirst) {
                    back2.setVisibility(View.VISIBLE);
                }
                currentUrl = url;
                return true;
            }

            // The progress dialog is shown at every page start and dismissed at every page finish;
            // the first finish also clears isFirst.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dialog.setMessage("正在加载...");
                dialog.show();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
                isFirst = false;

            }
        };
        webView.setWebViewClient(wvc);
        String[] strUrl = url.split("/");
        // At start-up the URL is loaded only if it is http or https and not a share link;
        // otherwise the WebView stays empty.
        if (!strUrl[strUrl.length - 2].equals("appshare") && isWebUrl(url)) {
            webView.loadUrl(url);
        }
        over.setVisibility(View.VISIBLE);
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each script reads one hidden input by id and passes 'name|value' to
                // local_obj.showSource, which stores it in map; all four are queued on the WebView
                // before the picker is shown.
                String s1 = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
                String s2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
                String s3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
                String s4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";
                webView.loadUrl(s1);
                webView.loadUrl(s2);
                webView.loadUrl(s3);
                webView.loadUrl(s4);
                // Picker position 0 or 1 chooses the target in share; other positions do nothing
                // there.
                new ActionSheetDialog(WebActivity2.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .setTitleColor(
                                getResources().getColor(R.color.fenneza_text_blue_0b82f8))
                        .addItem().setListener(
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                share(which);
                            }
                        }).show();
            }
        });
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String share_desc) {
            // Splits at '|': 'share_title|Hello' stores share_title -> Hello, and with limit -1,
            // 'share_title|' still yields an empty second element and stores an empty string. A
            // value that itself contains '|' keeps only the text before that '|'.
            String[] str = share_desc.split("\\|", -1);
            map.put(str[0], str[1]);

        }
    }

    /**
     * Maps picker positions from the share button: 0 is WEIXIN, 1 is WEIXIN_CIRCLE, and any other
     * position is ignored.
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
     * Same mapping as share, but routes to shareMethod2 for picks made after an appshare link.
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

    private void shareMethod(SHARE_MEDIA Platform) {
        // Nothing is shared, and no message is shown, until the bridge has stored all three of
        // share_desc, share_title and share_image.
        if (map.get("share_desc") == null || map.get("share_title") == null || map.get("share_image") == null) {
            return;
        }
        message = map.get("share_desc").toString();
        String s = map.get("share_title").toString();
        share_image = new UMImage(this, map.get("share_image").toString());
        // The card links to currentUrl and carries the stored title, the description, and an image
        // built from the share_image value.
        UMWeb web = new UMWeb(currentUrl);
        web.setTitle(s);//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(message);//描述
        // The callbacks only show a toast for success, failure or cancel; onStart does nothing.
        new ShareAction(this).setPlatform(Platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(WebActivity2.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(WebActivity2.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(WebActivity2.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                }).withMedia(web)
                .share();
    }

    private void shareMethod2(SHARE_MEDIA Platform) {
        if (map.get("share_desc") == null || map.get("share_title") == null || map.get("share_image") == null) {
            return;
        }
        message = map.get("share_desc").toString();
        // Descriptions of eight or more characters are replaced with a fixed text: 'short' (5
        // characters) is kept, and 'hello world' (11) is replaced. Apart from this, the card is
        // built as in shareMethod.
        if (message.length() >= 8) {
            message = "关注微信公众号";
        }
        String s = map.get("share_title").toString();
        share_image = new UMImage(this, map.get("share_image").toString());
        UMWeb web = new UMWeb(currentUrl);
        web.setTitle(s);//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(message);//描述
        new ShareAction(this).setPlatform(Platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(WebActivity2.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(WebActivity2.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(WebActivity2.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                }).withMedia(web)
                .share();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
        webView.resumeTimers();
        callHiddenWebViewMethod("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is blanked, stopped and detached from both clients before destroy, so its
        // callbacks no longer reach this activity. The field is then nulled, and
        // callHiddenWebViewMethod skips a null field.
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
     * Looks up a public no-argument WebView method by name and invokes it. Lookup, access and
     * invocation failures are logged and swallowed, and nothing happens once webView is null.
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
        // After finishing, every view is removed from the window's decor view. The transition then
        // uses anim_none for the screen being entered and trans_center_2_right for this one.
        ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
        view.removeAllViews();
        this.overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.over:
                String s1 = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
                String s2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
                String s3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
                String s4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";
                webView.loadUrl(s1);
                webView.loadUrl(s2);
                webView.loadUrl(s3);
                webView.loadUrl(s4);
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .setTitleColor(
                                getResources().getColor(R.color.fenneza_text_blue_0b82f8))
                        .addItem().setListener(
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                share(which);
                            }
                        }).show();
                break;
            default:
                break;
        }
    }


}
