/*
 * Shows the page named by the launching intent in a WebView under a title bar, and can share that
 * page to WeChat chats or Moments through the Umeng share API. onCreate binds the views and calls
 * initViews, which sets up the WebView, a chrome client that copies the page title, and a view
 * client that routes links and spots appshare URLs. To share, it runs javascript: URLs that send
 * element values back through InJavaScriptLocalObj into map. An action sheet choice then calls
 * share or share2, which read map and currentUrl. The lifecycle methods pause, resume and tear
 * down the WebView.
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

public class WebActivity extends AppCompatActivity implements
		View.OnClickListener {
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

	private WebView webView;

	String intentUrl;
	/**
	 * The URL used as the link of a shared page. It starts as the intent URL and changes to each
	 * URL the view client intercepts.
	 */
	String currentUrl;
	private ProgressDialog dialog;
	/**
	 * Stays true until the first page finishes loading, so back2 only appears for navigation after
	 * that point.
	 */
	private boolean isFirst = true;
	Bitmap imageTitleLoud;
	String posName;
	String imageTitle;
	private UMImage share_image;
	String message;
	String pageTitle;

	/**
	 * Holds share values keyed by element ID, such as share_desc, share_image, share_title and
	 * WeiXinQR. showSource fills it from the WebView's JavaScript bridge thread. A later report
	 * for the same key replaces the earlier value.
	 */
	Map<String, Object> map = new HashMap<>();

	private static final String APP_CACAHE_DIRNAME = "/webcache";

	/**
	 * Views must be bound before initViews, because initViews sets a listener on over.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web1);

		ButterKnife.bind(this);
		NetUtile.checkNetworkAvailable2(this);

		webView = (WebView) findViewById(R.id.webView);

		initViews(getIntent().getStringExtra("url"));
		intentUrl = getIntent().getStringExtra("url");
		posName = getIntent().getStringExtra("pos");
		imageTitle = getIntent().getStringExtra("Image");

		// back steps back through WebView history when it can and closes the activity only when
		// there is nothing to go back to. back2 always closes.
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

	/**
	 * Assumes url is not null and that splitting it on "/" gives at least two pieces, because the
	 * second-to-last piece is checked for "appshare".
	 */
	private void initViews(String url) {
		currentUrl = url;
		dialog = new ProgressDialog(this);

		webView.setSelected(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setUseWideViewPort(true);
		// 缩放至屏幕的大小
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDefaultFontSize(14);
		String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		webView.getSettings().setDatabasePath(cacheDirPath);
		webView.getSettings().setDomStorageEnabled(true);

		WebSettings settings = webView.getSettings();
		// Pages reach InJavaScriptLocalObj as window.local_obj. The injected share scripts call it
		// by that name.
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		webView.getSettings().setJavaScriptEnabled(true);
		//设置是否支持缩放功能
		settings.setSupportZoom(true);
		//设置是否支持DomStorage,即HTML5支持的本地储存。
		settings.setDomStorageEnabled(true);
		webView.requestFocus();
		//缩放控件
		settings.setSupportZoom(true);
		//设置是否显示缩放按钮
		settings.setBuiltInZoomControls(true);
		//通过getMetrics获取屏幕尺寸
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		//屏幕宽度除以基础宽度420，得到初始缩放比例
		DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		String formatResult = format.format(outMetrics.widthPixels / 420f);
		webView.setInitialScale((int) (Float.valueOf(formatResult) * 100));

		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String titles) {
				super.onReceivedTitle(view, titles);
				if (titles != null) {
					titleTv.setText(titles);
					pageTitle = titles;
					pageTitle=pageTitle;
				}

			}

			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				super.onReceivedIcon(view, icon);
				if (icon != null) {
					imageTitleLoud = icon;
				}

			}

			@Override
			public void onReceivedTouchIconUrl(WebView view, String url,
					boolean precomposed) {
				super.onReceivedTouchIconUrl(view, url, precomposed);

			}

		};

		webView.setWebChromeClient(wvcc);

		WebViewClient wvc = new WebViewClient() {

			// Always returns true, so the WebView never loads a link by itself. Every link is
			// loaded here, handed to another app, or dropped.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// mailto:, geo:, tel: and .apk links go to the else branch, which opens them in an
				// external app with ACTION_VIEW. Of the remaining links, only those starting with
				// "http" stay in this WebView.
				if (!url.startsWith("mailto:") && !url.startsWith("geo:")
						&& !url.startsWith("tel:") && !url.endsWith(".apk")) {
					if (url.startsWith("http") || url.startsWith("https")) {
						// 添加分享判断
						String[] strUrl = url.split("/");
						if (strUrl[strUrl.length-2].equals("appshare")) {
                            String url1 = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
                            String url2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
                            String url3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
                            String url4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";
                            // Each javascript: load reads one element of the current page and
                            // passes "key|value" to showSource. Each load runs asynchronously, so
                            // map fills in while the sheet is shown.
                            webView.loadUrl(url1);
							webView.loadUrl(url2);
							webView.loadUrl(url3);
							webView.loadUrl(url4);

                            new ActionSheetDialog(WebActivity.this)
                                    .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                                    .setTitle("请选择分享平台").setTitleColor(WebActivity.this.getResources().getColor(R.color.fenneza_text_blue_0b82f8))
                                    .addItem()
                                    .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            share2(which);

                                        }
                                    }).show();

                        } else {
                            webView.loadUrl(url);
                        }
                    }
					else {
						// Any other scheme is dropped: nothing loads and currentUrl stays
						// unchanged.
						return true;
					}
				}
                else {
					Intent intent = new Intent(
							"android.intent.action.VIEW",Uri.parse(url));
					currentUrl = url;
					try {
						WebActivity.this.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Logger.d("No activity for: " + url, e.toString());
					}
				}
				// After the first page has finished, any followed link shows back2 as a direct way
				// to close the activity.
				if (!isFirst) {
					back2.setVisibility(View.VISIBLE);
				}
				currentUrl = url;
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The progress dialog opens for every page load and is dismissed in
				// onPageFinished.
				dialog.setMessage("正在加载...");
				dialog.show();

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
				isFirst = false;
			}

		};
		webView.setWebViewClient(wvc);

		// 添加分享判断
		String[] strUrl = url.split("/");
		if (!strUrl[strUrl.length - 2].equals("appshare")) {
			webView.loadUrl(url);
		}

		// The title bar share button gathers the page's share fields like an appshare link does,
		// but routes the choice to share instead of share2.
		over.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url1 = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
				String url2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
				String url3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
				String url4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";

				webView.loadUrl(url1);
				webView.loadUrl(url2);
				webView.loadUrl(url3);
				webView.loadUrl(url4);

				new ActionSheetDialog(WebActivity.this)
						.builder().setCancelable(false).setCanceledOnTouchOutside(false)
						.setTitle("请选择分享平台").setTitleColor(WebActivity.this.getResources().getColor(R.color.fenneza_text_blue_0b82f8))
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

	/**
	 * Maps the action sheet position to a platform: 0 is WeChat chat and 1 is WeChat Moments. Any
	 * other position does nothing.
	 */
	private void share(int pos) {

		switch (pos) {
		case 0:
            shareMethod(SHARE_MEDIA.WEIXIN);
			break;
		case 1:
			shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		default:
			break;
		}
	}
    /**
     * Uses the same position mapping as share, but sends the choice to shareMethod2. It serves
     * appshare links.
     */
    private void share2(int pos) {

        switch (pos) {
            case 0:
                shareMethod2(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod2(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }


	/**
	 * Builds a web share with currentUrl as the link, share_title as the title, share_desc as the
	 * description and share_image as the thumbnail. The Umeng callback reports success, failure or
	 * cancel in a toast.
	 */
	private void shareMethod(final SHARE_MEDIA APP){
		// If the page has not yet reported all three values, for example when an element is
		// missing, the share is skipped without any message. WeiXinQR is stored but not used here.
		if (map.get("share_desc") == null || map.get("share_title") == null || map.get("share_image") == null) {
			return;
		}
		message = map.get("share_desc").toString();
		String title =  map.get("share_title").toString();
		share_image = new UMImage(WebActivity.this,map.get("share_image").toString());
		UMWeb web = new UMWeb(currentUrl);
		web.setTitle(title);
		web.setThumb(share_image  );
		web.setDescription(message);
		new ShareAction(WebActivity.this).setPlatform(APP).setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				Toast.makeText(WebActivity.this," 分享成功啦",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				Toast.makeText(WebActivity.this,  " 分享失败啦",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				Toast.makeText(WebActivity.this,  " 分享取消啦",Toast.LENGTH_SHORT).show();

			}

			}).withMedia(web)
				.share();
	}
    private void shareMethod2(final SHARE_MEDIA APP){
        if (map.get("share_desc") == null || map.get("share_title") == null || map.get("share_image") == null) {
            return;
        }
        message = map.get("share_desc").toString();
        // A description of 8 or more characters is replaced with a fixed message. "abcdefgh" is
        // replaced, while "abc" is kept.
        if (message.length()>=8){
            message = "关注微信公众号";
        }
        String title =  map.get("share_title").toString();
        share_image = new UMImage(WebActivity.this,map.get("share_image").toString());
        UMWeb web = new UMWeb(currentUrl);
        web.setTitle(title);
        web.setThumb(share_image  );
        web.setDescription(message);
        new ShareAction(WebActivity.this).setPlatform(APP).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(WebActivity.this," 分享成功啦",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(WebActivity.this,  " 分享失败啦",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(WebActivity.this,  " 分享取消啦",Toast.LENGTH_SHORT).show();

            }

        }).withMedia(web)
                .share();
    }

	@Override
	public void onResume() {
		super.onResume();

		// pauseTimers and resumeTimers act on the JavaScript timers of all WebViews in the
		// process, not only this one. The WebView's own onResume is called through reflection.
		webView.resumeTimers();
		callHiddenWebViewMethod("onResume");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Loading about:blank first lets the current page stop its work before the clients are
		// removed and the view is destroyed. webView is then null, which callHiddenWebViewMethod
		// checks for.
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
	 * Calls a public no-argument WebView method chosen by name through reflection. A missing
	 * method, access failure or exception thrown inside the call is logged and ignored.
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
		// Removes every view from the window after finishing, then plays the closing animation
		// from the two anim resources.
		ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
		view.removeAllViews();
		overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
	}

	/**
	 * Handles the over button the same way as its own listener in initViews, ending in share
	 * rather than share2.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.over:
            String url1 = "javascript:window.local_obj.showSource('share_desc|'+document.getElementById('share_desc').value);";
            String url2 = "javascript:window.local_obj.showSource('share_image|'+document.getElementById('share_image').value);";
            String url3 = "javascript:window.local_obj.showSource('share_title|'+document.getElementById('share_title').value);";
            String url4 = "javascript:window.local_obj.showSource('WeiXinQR|'+document.getElementById('WeiXinQR').value);";

            webView.loadUrl(url1);
            webView.loadUrl(url2);
            webView.loadUrl(url3);
            webView.loadUrl(url4);

            new ActionSheetDialog(WebActivity.this)
					.builder().setCancelable(false).setCanceledOnTouchOutside(false)
					.setTitle("请选择分享平台").setTitleColor(WebActivity.this.getResources().getColor(R.color.fenneza_text_blue_0b82f8))
					.addItem()
					.setListener(new ActionSheetDialog.OnSheetItemClickListener() {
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


	/**
	 * description：提供给js调用
	 */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String share_desc) {
            String strs = share_desc;
            // Splits at every "|" and keeps empty pieces, so "share_desc|" stores an empty string.
            // The first piece is the key and the second is the value. Input with no "|" has no
            // second piece and fails at the map put.
            String[] strarray2 = strs.split("\\|", -1);
            map.put(strarray2[0],strarray2[1]);
            Log.e("LL","---"+map.toString());
        }
    }

}
