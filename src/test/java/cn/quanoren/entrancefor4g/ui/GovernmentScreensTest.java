/*
 * Drives the government feed screen, its directory links, its search box and a single account's
 * page, each against the news server that is started before every test. Each test builds an
 * activity with Robolectric, waits with waitFor until asynchronous loads have filled the views,
 * then clicks and reads back the intents the shadow activity recorded. feed() is the shared entry:
 * it builds the feed and returns only once five rows are shown. The helpers title, rows, shows,
 * footer, top, find and waitFor come from the two sibling test classes, so their behaviour is
 * shared with those tests.
 */
package cn.quanoren.entrancefor4g.ui;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.ui.activity_yi.SearchText2Activity;
import cn.quanoren.entrancefor4g.ui.activity_yi.ZhengWuCenterActivity;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.EnterpriseScreensTest.footer;
import static cn.quanoren.entrancefor4g.ui.EnterpriseScreensTest.rows;
import static cn.quanoren.entrancefor4g.ui.EnterpriseScreensTest.shows;
import static cn.quanoren.entrancefor4g.ui.EnterpriseScreensTest.title;
import static cn.quanoren.entrancefor4g.ui.EnterpriseScreensTest.top;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The government screens' jobs (政务号 feed, directories, search, account) against the news back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentScreensTest {
    /**
     * Prefix of every web address the feed hands to WebActivity; the tests append a path and query
     * to it, for example Media/?id=m201 for an account page.
     */
    private static final String H5 = "http://news.example/H5/";

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the feed, the search and the account page all load from a
        // freshly started server.
        NewsServer.start();
    }

    @Test
    public void browsesFeedAndItsAccounts() throws Exception {
        ZhengWuActivity a = feed();
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // Titles are read by list position. Position 0 is not an article: clicking it below starts
        // nothing, so content rows are counted from 1.
        assertEquals("政务服务满意度调查", title(list, 1));
        assertEquals("居民身份证办理指南", title(list, 5));
        // Clicking the footer asks for the next page; the wait ends only once the footer shows its
        // nothing-more text.
        footer(list).performClick();
        waitFor(shows(footer(list), "没有更多了"));
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        list.performItemClick(null, 3, 0);
        // Tapping the row at position 3 is expected to record id 203 as read. The row is deleted
        // right after, so the read table is left as it was before the tap.
        assertTrue(ReadSQLUtils.getInstance(a).isHave("203"));
        ReadSQLUtils.getInstance(a).deletOneByU("203");
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after this one.
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsWeb2Activity.class.getName(), article.getComponent().getClassName());
        assertEquals("203", article.getStringExtra("ID"));
        assertEquals("2", article.getStringExtra("TYPE"));
        // Returns the list to its start before row 3 is read again and its editor label is tapped.
        top(list);
        assertEquals("社保卡线上申领说明", title(list, 3));
        // getView with a null convertView builds a fresh row view. Tapping its editor label opens
        // the publishing account's H5 page rather than the article.
        list.getAdapter().getView(3, null, list).findViewById(R.id.tv_news_editor).performClick();
        Intent account = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), account.getComponent().getClassName());
        assertEquals(H5 + "Media/?id=m201", account.getStringExtra("url"));
        assertEquals("市政务服务中心", account.getStringExtra("Title"));
        ((View) find(a.findViewById(R.id.home_servicepager), "市交通运输").getParent()).performClick();
        // The account tile found by its text in home_servicepager is clicked through its parent;
        // it opens account m202 by the same URL pattern.
        assertEquals(H5 + "Media/?id=m202", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void opensCategoryAndAreaDirectories() throws Exception {
        ZhengWuActivity a = feed();
        // tv_changedata opens the category directory and tv_changesize opens the area directory.
        // Both are H5 pages shown in WebActivity.
        a.findViewById(R.id.tv_changedata).performClick();
        assertEquals(H5 + "Zwh/Category/", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        a.findViewById(R.id.tv_changesize).performClick();
        Intent area = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), area.getComponent().getClassName());
        assertEquals(H5 + "Zwh/Area/", area.getStringExtra("url"));
    }

    @Test
    public void searchesAccountsAndArticlesButNotAnEmptyKeyword() throws Exception {
        ZhengWuActivity a = feed();
        EditText key = (EditText) a.findViewById(R.id.home_edittext);
        // A keyword of whitespace only is refused on both paths, the search button and the
        // keyboard's search action, and each path shows its own toast.
        key.setText("  ");
        a.findViewById(R.id.home_frame).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // Neither refused search may start an activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        key.setText("政务");
        a.findViewById(R.id.home_frame).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchText2Activity.class.getName(), search.getComponent().getClassName());
        // The search screen is built from the very intent the feed started, so it receives the
        // keyword extra. Its results arrive asynchronously: an account first, then an article
        // matching the same keyword.
        SearchText2Activity s = Robolectric.buildActivity(SearchText2Activity.class, search).setup().get();
        waitFor(shows(s.getWindow().getDecorView(), "市政务服务中心"));
        waitFor(shows(s.getWindow().getDecorView(), "政务服务满意度调查"));
    }

    @Test
    public void viewsAccountAndCallsIt() throws Exception {
        // The account page is opened directly with the UserId and MediaName extras that the test
        // supplies.
        final ZhengWuCenterActivity a = Robolectric.buildActivity(ZhengWuCenterActivity.class,
                new Intent().putExtra("UserId", "m201").putExtra("MediaName", "市政务服务中心")).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The expected adapter count is written as three plus two; the article titles
                // checked below sit at positions 1 and 3.
                return list.getAdapter() != null && list.getAdapter().getCount() == 3 + 2;
            }
        });
        assertEquals("市政务服务中心", ((TextView) a.findViewById(R.id.tv_media_name)).getText().toString());
        assertEquals("政务服务满意度调查", title(list, 1));
        assertEquals("居民身份证办理指南", title(list, 3));
        // CALL_PHONE is granted before the tap, and the test expects the tel: intent to be started
        // at once.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.linner_phone).performClick();
        assertEquals("tel:12345", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** The government feed as the home hub opens it, once its list and header have come. */
    private static ZhengWuActivity feed() throws Exception {
        // setup() runs create, start and resume, so the feed begins loading here; the two extras
        // are the title and header image the screen is given.
        ZhengWuActivity a = Robolectric.buildActivity(ZhengWuActivity.class,
                new Intent().putExtra("titleName", "政务号").putExtra("ImgTitle", "http://news.example/img/zhengwu.png")).setup().get();
        // Blocks until the list holds five rows, so callers can read titles 1 through 5 straight
        // away.
        waitFor(rows((ListView) a.findViewById(R.id.load_more_small_image_list_view), 5));
        return a;
    }
}
