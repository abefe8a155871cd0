/*
 * Drives the article, favourite, comment and share screens under Robolectric against the
 * NewsServer started before each test. Assertions cover views, toasts, started activities and the
 * records the server holds. Most tests open a screen through open(), click views, then poll with
 * waitFor until the expected toast or view appears. waitFor is the shared loop that sleeps and
 * advances the main looper so answers to background requests get handled. ask() posts JSON
 * straight to the server to check what the app stored, and signIn logs in through the real login
 * screen when a test needs a user.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenneza.appstore.activity.StoreServicesTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.ui.NewsWeb2Activity;
import cn.quanoren.entrancefor4g.utils.daobi.CollectSQLUtils;
import stubs.server.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screens' jobs against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {
    /**
     * Article URL base; open() appends the id, so id "104" gives H5 + "104", which readsArticle
     * expects as the WebView's last loaded URL and sharesArticle as the shared link.
     */
    private static final String H5 = "http://news.example/H5/Article/?id=";

    @Before
    public void setUp() throws Exception {
        // Runs before every test so requests made by screens opened in that test get answers.
        NewsServer.start();
    }

    @Test
    public void readsArticle() throws Exception {
        Activity a = open(NewsWebActivity.class, "104");
        assertEquals("企业号", text(a, R.id.title_tv));
        // badge() reads the second child beside the comment icon; "0" is expected for article 104.
        assertEquals("0", badge(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.news_share_normal).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.news_share_earnmoney).getVisibility());
        WebView web = (WebView) a.findViewById(R.id.webView);
        assertEquals(H5 + "104", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView fires no page callbacks itself, so the test calls onPageFinished
        // by hand to make the screen swap the loading layout for the web view.
        shadowOf(web).getWebViewClient().onPageFinished(web, H5 + "104");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void favouritesAndUnfavourites() throws Exception {
        signIn("13800000001", "123456");
        Activity a = open(NewsWeb2Activity.class, "201");
        a.findViewById(R.id.news_collect).performClick();
        waitToast("收藏成功");
        assertTrue(ask("{\"Class\":\"PersonFavorite\",\"MemberId\":\"u1001\",\"ArticleType\":\"2\"}").contains("\"ArticleId\":\"201\""));
        a.findViewById(R.id.news_collect).performClick();
        waitToast("取消收藏成功");
        assertFalse(ask("{\"Class\":\"PersonFavorite\",\"MemberId\":\"u1001\"}").contains("\"ArticleId\":\"201\""));
    }

    @Test
    public void loggedOutFavouriteIsReadFromLocalTable() throws Exception {
        CollectCache c = new CollectCache();
        c.setArticleId("103");
        CollectSQLUtils local = CollectSQLUtils.getInstance(RuntimeEnvironment.getApplication());
        local.addCollect(c);
        Activity a = open(NewsWebActivity.class, "103");
        // The row is deleted only after open() returned, so the favourited label can only come
        // from the read made while the screen set up; the click then must send a logged-out user
        // to the login screen.
        local.deletOneByU("103");
        assertEquals("已收藏", text(a, R.id.news_collect));
        a.findViewById(R.id.news_collect).performClick();
        assertEquals(LoginActivityFor.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postsCommentAndReadsIt() throws Exception {
        signIn("13800000001", "123456");
        // Built without open(), so readiness is judged by main_content becoming visible rather
        // than by the comment badge layout.
        Activity a = Robolectric.buildActivity(NewsCommentListActivity.class, new Intent().putExtra("ID", "103")).setup().get();
        waitShown(a, R.id.main_content);
        a.findViewById(R.id.over).performClick();
        // The comment box is a PopupWindow, reached as the latest popup recorded by the
        // application's shadow.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.group_discuss)).setText("说得好");
        pop.getContentView().findViewById(R.id.commit_mess_Btn).performClick();
        waitToast("评论成功");
        final ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // The new comment shows only after the list is filled from the server's answer, so the
        // list's view tree is polled for the text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(list, "说得好") != null;
            }
        });
        // find() returns the matching TextView; its parent is the row whose name field is checked.
        View row = (View) find(list, "说得好").getParent();
        assertEquals("张三", text(row, R.id.comment_name));
        assertFalse(pop.isShowing());
    }

    @Test
    public void emptyCommentShowsMessage() throws Exception {
        signIn("13800000001", "123456");
        Activity a = open(NewsWebActivity.class, "102");
        a.findViewById(R.id.tv_writecomment).performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        // The toast is checked at once with no waiting, so the empty-text check must run on the
        // click itself, and the popup has to stay open.
        pop.getContentView().findViewById(R.id.commit_mess_Btn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
    }

    @Test
    public void sharesArticle() throws Exception {
        Activity a = open(NewsWebActivity.class, "104");
        a.findViewById(R.id.news_share_normal).performClick();
        tapSheet(a.getString(R.string.view_share_wechat));
        waitToast(" 分享成功啦");
        // ShareAction.last exposes the share that was performed, so platform, link and the Title
        // extra passed by open() can be checked.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertEquals(H5 + "104", ShareAction.last.web.url);
        assertEquals("标题104", ShareAction.last.web.title);
    }

    @Test
    public void sharesToEarn() throws Exception {
        signIn("13800000002", "654321");
        Activity a = open(NewsWebActivity.class, "101");
        a.findViewById(R.id.news_share_earnmoney).performClick();
        tapSheet(a.getString(R.string.view_share_circle));
        waitToast("分享成功，获得收益0.5元");
        // An earning share appends the member id as id1, id2 and id3; u1002 is the member id
        // expected for the account signed in above.
        assertEquals(H5 + "101&id1=u1002&id2=u1002&id3=u1002", ShareAction.last.web.url);
        assertTrue(ask("{\"Class\":\"PersonShare\",\"MemberId\":\"u1002\"}").contains("\"ArticleId\":\"101\""));
    }

    @Test
    public void shareToEarnLoggedOutOpensEarnLogin() throws Exception {
        Activity a = open(NewsWeb2Activity.class, "205");
        assertEquals(View.VISIBLE, a.findViewById(R.id.null_ping_).getVisibility());
        a.findViewById(R.id.news_share_earnmoney2).performClick();
        assertEquals(LoginActivityForEarn.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity open(Class<? extends Activity> screen, String id) throws Exception {
        // ID, URL and Title are the extras the article screens are given; Title becomes the title
        // prefix plus id, which sharesArticle expects as the share title.
        Intent i = new Intent().putExtra("ID", id).putExtra("URL", H5 + id).putExtra("Title", "标题" + id);
        final Activity a = Robolectric.buildActivity(screen, i).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // open() returns once tv_pinglun sits inside a FrameLayout, the parent whose child
                // 1 badge() reads.
                return a.findViewById(R.id.tv_pinglun).getParent() instanceof FrameLayout;
            }
        });
        return a;
    }

    /** Signs in through the app's own gate, which caches the user. */
    public static void signIn(String phone, String password) throws Exception {
        // setup() runs create, start, resume and visible, so the login fields exist before they
        // are filled.
        Activity gate = Robolectric.buildActivity(LoginActivityFor.class).setup().get();
        ((EditText) gate.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) gate.findViewById(R.id.login_password)).setText(password);
        gate.findViewById(R.id.login_btn).performClick();
        // Returns only after the success toast, so the login answer is handled before the caller
        // opens its next screen.
        waitToast("登录成功");
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String badge(Activity a) {
        // If that parent has fewer than two children, getChildAt returns null and this throws.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.tv_pinglun).getParent()).getChildAt(1)).getText().toString();
    }

    public static void tapSheet(String row) {
        // Throws if no dialog has been shown or no view in it carries exactly that text.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
        v.performClick();
    }

    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    public static View find(View v, String text) {
        // Depth-first, pre-order search: a TextView matches only on exact text, leading spaces
        // included as in the share toast, and the first match in child order wins; null when
        // nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The loop condition rechecks instanceof, so a view that is not a group skips the loop and
        // falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Waits until a view of the screen shows the text, and returns it. */
    public static View shows(final Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View v = find(a, text);
                // isShown also needs every ancestor visible, which is stricter than checking the
                // view's own visibility.
                return v != null && v.isShown();
            }
        });
        // Searches again because the Callable cannot hand the found view back.
        return find(a, text);
    }

    /** Waits until the screen's view of that id is visible. */
    public static void waitShown(final Activity a, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    public static void waitToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast counts, so if an earlier toast with the same text is still
                // the latest, this returns at once.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 200 rounds, each sleeping 50 ms of real time and advancing the looper 50 ms, so
        // about 10 seconds before giving up.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The final call turns a timeout into an assertion failure rather than a silent return.
        assertTrue(done.call());
    }

    /** Opens the screen, closes it with back before its answer is handled, then lets the answer in. */
    public static void closeBeforeAnswer(Class<? extends Activity> screen, Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).create().start().resume();
        // Back is pressed while the screen is resumed, before any answer to its request has been
        // handled.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // No assertion follows, so a caller fails here only if the twenty StoreServicesTest.idle
        // rounds after destruction throw.
        for (int i = 0; i < 20; i++) {
            StoreServicesTest.idle();
        }
    }

    /** Posts an operation to the stand-in as the app does and returns its answer. */
    public static String ask(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.newsportal.example/").openConnection();
        // doOutput makes the connection send the JSON as a request body, encoded as UTF-8 bytes.
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        // The \A delimiter makes next() return the whole response as one token; an empty body
        // would throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
