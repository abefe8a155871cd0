/*
 * Opens WebActivity on one article page and checks three things: what it loads, how the values
 * pushed through its JavaScript interface feed the share sheet, and how its WebViewClient routes
 * each link scheme. open() is the required first step of every test. It builds the activity,
 * fetches the bridge object and calls showSource three times with key|value strings for the share
 * title, description and image. The share tests then tap a row of the latest dialog and read the
 * finished share back from ShareAction.last.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.quanoren.entrancefor4g.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: loads the H5 page, shares what the page's JS bridge hands it, sends other schemes out. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {
    /**
     * This address is both the page loaded on open and the link expected in a page share.
     */
    private static final String PAGE = "http://news.example/H5/Article/?id=1";

    private WebActivity web;
    private WebView view;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", PAGE);
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        view = (WebView) web.findViewById(R.id.webView);
        // Fetches the object WebActivity registered under local_obj, the same name that page
        // script reaches as window.local_obj.
        WebActivity.InJavaScriptLocalObj page = (WebActivity.InJavaScriptLocalObj) shadowOf(view).getJavascriptInterface("local_obj");
        // Each call carries a key and a value separated by '|'. These three set the title,
        // description and thumbnail that a page share uses.
        page.showSource("share_title|四月活动");
        page.showSource("share_desc|报名参加四月的线下活动");
        page.showSource("share_image|http://news.example/img/a1.png");
    }

    @Test
    public void sharesThePageWithWhatItsBridgeHands() {
        open();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.over).performClick();
        // Tapping over makes the page run a javascript: URL that calls back into showSource with a
        // WeiXinQR key; only that prefix is checked.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource('WeiXinQR|"));
        row("微信好友").performClick();
        // The share result runs on the main looper, so it is idled before ShareAction.last and the
        // toast are read.
        ShadowLooper.idleMainLooper();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertEquals(PAGE, ShareAction.last.web.url);
        assertEquals("四月活动", ShareAction.last.web.title);
        assertEquals("报名参加四月的线下活动", ShareAction.last.web.description);
        assertEquals("http://news.example/img/a1.png", ShareAction.last.web.thumb.url);
        // The expected toast text begins with a space and is compared exactly.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksStayInsideOrGoToTheSystemOrOpenTheShareSheet() {
        open();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A tel: link is not loaded in the view; it is handed to the system as ACTION_VIEW with
        // the same data.
        client.shouldOverrideUrlLoading(view, "tel:10086");
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("tel:10086", out.getDataString());

        // An ordinary http link stays inside the same WebView.
        client.shouldOverrideUrlLoading(view, "http://news.example/H5/Article/?id=2");
        assertEquals("http://news.example/H5/Article/?id=2", shadowOf(view).getLastLoadedUrl());

        // An appshare link opens the share sheet instead of loading. A moments share then carries
        // its own fixed description rather than the page's.
        client.shouldOverrideUrlLoading(view, "http://news.example/appshare/1");
        row("微信朋友圈").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
        assertEquals("关注微信公众号", ShareAction.last.web.description);
    }

    @Test
    public void opensUnderADecimalCommaLocale() {
        Locale before = Locale.getDefault();
        // GERMANY is a locale that writes decimals with a comma. Only open() runs under it, and
        // finally restores the old default even if open() throws, so later tests keep their
        // locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            open();
        } finally {
            Locale.setDefault(before);
        }
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
    }

    private static View row(String text) {
        // The latest dialog is the share sheet that open or a link just showed; rows are found by
        // their visible text.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
