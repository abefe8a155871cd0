/*
 * Hosts an authorization web page in a WebView and reports its outcome to a static CtListener.
 * onCreate reads the app credentials, URL and access token from the launching intent, builds the
 * view tree and starts loading. When a token is present, a PageLoadTask thread exchanges it for
 * cookie data, writes those cookies, then posts a second load message to the handler. Page script
 * calls back through the JSKitOnClient bridge, whose results reach the listener through
 * dispatchResult or notifyCallback, where ResultCodec processes them with the app secret. Every
 * finish path wipes all cookies, and onDestroy clears the static listener and instance.
 */
package cn.com.chinatelecom.account.lib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.chinatelecom.account.lib.auth.CtListener;
import cn.com.chinatelecom.account.lib.client.AuthClient;
import cn.com.chinatelecom.account.lib.codec.ResultCodec;
import cn.com.chinatelecom.account.lib.utils.AuthActivityUtils;
import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.utils.MessageUtils;
import cn.com.chinatelecom.account.lib.utils.StateCodeDescription;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity {

	/**
	 * Public static receiver of all results; onDestroy nulls it, so it must be assigned again
	 * before each launch or notifyCallback and dispatchResult drop every result silently.
	 */
	public static CtListener listener = null;
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no activity
	 * is alive.
	 */
	private static WebViewActivity instance = null;

	private LinearLayout rootLayout = null;

	private String thirdAppId = null;
	/**
	 * Package-visible because JSKitOnClient reads it directly; it is the key passed to every
	 * ResultCodec call.
	 */
	String thirdAppSecret = null;

	private String sdkVersion = null;

	private Intent intent = null;
	/**
	 * Default page; onCreate overwrites it from the intent and restores this default if the extra
	 * is missing or empty.
	 */
	String requestUrl = "https://e.189.cn/sdk/wap/about.do";
	private Map userAgentParams = null;
	/**
	 * When empty, startLoading starts no worker thread and the page loads without token cookies.
	 */
	String accessToken = null;

	ProgressBar progressBar;

	public static WebViewActivity getInstance() {
		return instance;
	}

	WebView webView = null;
	/**
	 * Receives the load messages built by postLoadMessage, both from the main thread and from the
	 * PageLoadTask thread.
	 */
	Handler handler = new ActivityHandler(this);
	
	public WebViewActivity() {
		super();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(rootLayout);

		intent = getIntent();
		synchronized (this) {
			instance = this;
		}
		if (null != intent) {
			thirdAppId = intent.getStringExtra("thirdAppId");
			thirdAppSecret = intent.getStringExtra("thirdAppSecret");
			sdkVersion = "v3.1.9";
			requestUrl = intent.getStringExtra("requestUrl");
			accessToken = intent.getStringExtra("accessToken");
		}
		// Collected before setupWebView, which appends these params to the user agent only when
		// the map is non-empty.
		userAgentParams = AuthClient.getClientParams(this);
		if (TextUtils.isEmpty(requestUrl)) {
			requestUrl = "https://e.189.cn/sdk/wap/about.do";
		}
		// setupWebView must run first so webView exists before any load message is posted.
		setupWebView(rootLayout);
		startLoading();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@SuppressWarnings({ "deprecation", "rawtypes" })
	private void setupWebView(LinearLayout parent) {
		webView = new WebView(this);
		progressBar = new ProgressBar(this,
				null, android.R.attr.progressBarStyleHorizontal);
		// Any failure here, such as a null or non-ViewGroup parent, is caught so the WebView is
		// still configured.
		try {
			progressBar.setIndeterminate(false);
			int color = this.getResources().getColor(android.R.color.transparent);
			progressBar.setBackgroundColor(color);
			// A bar 7 pixels high, added to rootLayout's parent rather than to rootLayout itself.
			progressBar.setLayoutParams(new  LayoutParams(LayoutParams.MATCH_PARENT, 7));
			ViewGroup parent2 = (ViewGroup) parent.getParent();
			parent2.addView(progressBar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		webView.setVerticalScrollBarEnabled(false);
		parent.addView(webView);
		WebSettings webSettings = webView.getSettings();
		if (null != userAgentParams && userAgentParams.size() > 0) {
			webSettings.setUserAgentString(webSettings.getUserAgentString()
					+ AuthActivityUtils
							.getUserAgentStringParams(userAgentParams));
		}
		if (Build.VERSION.SDK_INT >= 21) {
			// Blocks HTTP subresources on HTTPS pages on API 21 and above; older versions keep the
			// platform default.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webSettings.setBuiltInZoomControls(true);
		// JavaScript must be on for the page to call the JSKitOnClient bridge registered below.
		webSettings.setJavaScriptEnabled(true);
		// 通过addJavascriptInterface暴露Java接口给js使用
		webView.addJavascriptInterface(new JSKitOnClient(this), "JSKitOnClient");
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new ChromeWebViewClient(this));
	}

	private void startLoading() {
		if (!TextUtils.isEmpty(accessToken)) {
			// The worker posts its own load message after writing cookies, so with a token two
			// loads are requested: one right away and one after the cookies are set.
			new Thread(new PageLoadTask(this)).start();
		}
		postLoadMessage(100, requestUrl, "");
	}

	/**
	 * Packs url under "requestUrl" and extParams under "postData" into a message with code wht; it
	 * only sends to the handler, so both threads can call it.
	 */
	final void postLoadMessage(int wht, String url, String extParams) {
		Bundle bundle = new Bundle();
		bundle.putString("requestUrl", url);
		bundle.putString("postData", extParams);
		Message msg = new Message();
		msg.setData(bundle);
		msg.what = wht;
		handler.sendMessage(msg);
	}

	/**
	 * The listener is notified before finish, and finish also clears cookies.
	 */
	void finishWithResult(String result) {
		dispatchResult(result);
		finish();
	}

	/**
	 * A null listener or a null object is ignored; otherwise the object goes through
	 * ResultCodec.processResult with the app secret before delivery.
	 */
	void notifyCallback(JSONObject obj) {
		if (null != listener) {
			if (null != obj) {
				JSONObject calResult = ResultCodec.processResult(obj,
						thirdAppSecret);
				listener.onCallBack(calResult);
			}
		}
	}

	/**
	 * Parses the string only when a listener exists; malformed JSON is caught and printed, so
	 * nothing is delivered and the caller carries on.
	 */
	final void dispatchResult(String result) {
		try {
			if (null != listener) {
				JSONObject obj = new JSONObject(result);
				notifyCallback(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports code -7002 with its standard description to the listener, then closes.
	 */
	private void cancelAuth() {
		JSONObject result = buildResult(
				-7002,
				StateCodeDescription.getCodeDescription(
						-7002));
		Message msg = Message.obtain();
		msg.obj = result;
		notifyCallback(result);
		finish();
	}

	/**
	 * Returns an object with result and msg keys; a put failure is printed and whatever was stored
	 * is returned.
	 */
	public JSONObject buildResult(int result, String msg) {
		JSONObject json = new JSONObject();
		try {
			json.put("result", result);
			json.put("msg", msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void onBackPressed() {
		// Steps back in page history unless the current page is an error page; with no history, or
		// on the error page, the auth is cancelled with -7002. If history exists but the URL is
		// null, the press does nothing.
		if (null != webView && webView.canGoBack()) {
			if (webView != null && webView.getUrl() != null) {
				if (!webView.getUrl().contains("/error.html")) {
					webView.goBack();
				} else {
					this.cancelAuth();
				}
			}
		} else {
			this.cancelAuth();
		}
	}

	@Override
	public void finish() {
		// Runs on every finish path and removes all cookies from the process-wide CookieManager,
		// not only those this activity set.
		WebViewActivity.this.clearCookies();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		try {
			if (null != rootLayout) {
				rootLayout.removeAllViews();
			}
			if (null != webView) {
				webView.setVisibility(View.GONE);
				webView.removeAllViews();
				webView.destroy();
			}
			// Clearing the statics here stops them from referencing this destroyed activity and
			// its listener.
			synchronized (this) {
				listener = null;
				instance = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	void syncCookies(String requestUrl, String requestData) {
		ArrayList<CookieEntry> cookies = parseCookies(requestData);
		if (null != cookies && !cookies.isEmpty() && null != this) {
			try {
				CookieSyncManager.createInstance(this);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				for (CookieEntry cookie : cookies) {
					String domain = null;
					if (null == cookie.domain || cookie.domain.length() <= 0) {
						try {
							domain = requestUrl.substring(requestUrl
									.indexOf("//") + 2);
							domain = domain.substring(0, domain.indexOf('/'));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						domain = cookie.domain;
					}
					cookieManager.setCookie(domain, cookie.cookie);
				}
				// Flushes cookies to storage on older platforms that still rely on
				// CookieSyncManager.
				CookieSyncManager.getInstance().sync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void clearCookies() {
		if (null != this) {
			try {
				CookieSyncManager.createInstance(this);
				CookieManager cm = CookieManager.getInstance();
				cm.setAcceptCookie(true);
				cm.removeSessionCookie();
				cm.removeAllCookie();
				CookieSyncManager.getInstance().sync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Expects a JSON array of objects with domain, key and value. Each element yields three system
	 * cookies plus one key=value cookie, all tagged with that element's domain, so two elements
	 * give eight entries. Null or empty data yields only the three system cookies, with no domain.
	 * If parsing fails partway, the entries added before the failure are kept.
	 */
	private ArrayList<CookieEntry> parseCookies(String data) {
		ArrayList<CookieEntry> cookies = new ArrayList<CookieEntry>();
		// sdkVersion is null if the activity started without an intent, which gives the entry
		// "sdkVersion=null".
		String[] sysCookies = new String[] { "phoneSys=Android",
				"sysVersion=" + DeviceInfoUtil.getSysVersion(),
				"sdkVersion=" + sdkVersion };
		if (null != data && data.length() > 0) {
			try {
				JSONArray infos = new JSONArray(data);
				for (int i = 0; i < infos.length(); i++) {
					StringBuilder sb = new StringBuilder();
					JSONObject cookie = (JSONObject) infos.get(i);
					for (String sys : sysCookies) {
						cookies.add(new CookieEntry(this,
								cookie.optString("domain"), sys));
					}
					sb.append(cookie.optString("key") + "=");
					sb.append(cookie.optString("value"));
					cookies.add(new CookieEntry(this,
							cookie.optString("domain"), sb.toString()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			for (String sys : sysCookies) {
				cookies.add(new CookieEntry(this, null, sys));
			}
		}
		return cookies;
	}

	/**
	 * Runs on the worker thread. Sends the token with the app credentials through AuthClient,
	 * reads the response's "data" field and decodes it with the secret. Returns null for an empty
	 * token, an empty response, a missing data field or any exception.
	 */
	final String fetchDecryptedData(String data) {
		String result = null;
		if (!TextUtils.isEmpty(data)) {
			String responseBody = AuthClient.requestTokenData(this,
					thirdAppId, thirdAppSecret, userAgentParams, data);
			JSONObject obj = new JSONObject();
			try {
				if (!TextUtils.isEmpty(responseBody)) {
					obj = new JSONObject(responseBody);
				}
				if (null != obj) {
					String myAccessToken = obj.optString("data");
					if (!TextUtils.isEmpty(myAccessToken)) {
						result = ResultCodec.decodeData(
								myAccessToken, thirdAppSecret);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Bridge object registered under the name JSKitOnClient; page script calls its methods on a
	 * WebView background thread, not the main thread.
	 */
	static class JSKitOnClient {

		final WebViewActivity activity;

		JSKitOnClient(WebViewActivity activity) {
			super();
			this.activity = activity;
		}

		@JavascriptInterface
		public String getClientInitData() {
			JSONObject json = null;
			try {
				json = new JSONObject();
				json.put("closeEorrorPage", "true");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return (null != json) ? json.toString() : "";
		}

		@JavascriptInterface
		public String getClassName() {
			return "JSKitOnClient";
		}

		/**
		 * Routes by result code. -5000 shows msg through MessageUtils and keeps the page open.
		 * -7002 reports the result and closes. Any other code, including a missing result read as
		 * 0, is reported while the page stays open. Invalid JSON is printed and ignored.
		 */
		@JavascriptInterface
		public void methodWithJsonPara(String jsonPara) {
			try {
				JSONObject json = new JSONObject(jsonPara);
				int errorCode = json.optInt("result");
				if (-5000 == errorCode) {
					String message = json.optString("msg");
					if (!TextUtils.isEmpty(message)) {
						MessageUtils.showMessage(activity,
								json.optString("msg"));
					}
				} else if (json.optInt("result") == -7002) {
					activity.finishWithResult(jsonPara);
				} else {
					activity.dispatchResult(jsonPara);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void myPageColse(String jsonPara) {
			activity.finishWithResult(jsonPara);
		}

		/**
		 * Removes userToken before the result reaches the listener; if decoding returns null,
		 * notifyCallback ignores it and the activity still closes.
		 */
		@JavascriptInterface
		public void logined(String params) {
			JSONObject json = ResultCodec.decodeJson(params,
					activity.thirdAppSecret);
			if (null != json) {
				if (null != json.opt("userToken")) {
					json.remove("userToken");
				}
			}
			activity.notifyCallback(json);
			activity.finish();
		}

		/**
		 * Unlike logined, the params are not decoded first; they go straight to dispatchResult,
		 * and then the activity closes.
		 */
		@JavascriptInterface
		public void loginOut(String params) {
			activity.dispatchResult(params);
			activity.finish();
		}
	}
}
