/*
 * Drives the self-media screens under Robolectric against the NewsServer back end, which setUp
 * starts before each test: the feed, discovery by category, the subscriptions list, account pages
 * and article details. Tests rely on the shared helpers from ArticleScreensTest to sign in, wait,
 * find shown text and query the server. The file's own helpers wait for list sizes, simulate pull
 * gestures, open a discovery category and poll the server's subscription list. Lists are often
 * reached as the parent or grandparent of a shown text view, rather than by id.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.ask;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.closeBeforeAnswer;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.shows;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.signIn;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitToast;
import static cn.quanoren.entrancefor4g.ui.MainScreenTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The self-media (自媒体) screens' jobs against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelfMediaTest {

    @Before
    public void setUp() throws Exception {
        // Started before each screen is built, since screens request data during setup().
        NewsServer.start();
    }

    @Test
    public void browsesFeedAndPagesIt() throws Exception {
        Activity a = Robolectric.buildActivity(ZimeiTiActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.pull_refresh_list);
        ListView list = pull.getRefreshableView();
        // rows leaves out the pull list's header view, so 20 counts items only.
        rows(list, 20);
        // A negative dy drags up from the bottom and loads the next page, adding two items; a
        // positive dy drags down from the top and reloads the first page of 20.
        drag(pull, -200);
        rows(list, 22);
        drag(pull, 200);
        rows(list, 20);
        // After the reload, item position 1 is expected to open the details of z22.
        list.performItemClick(list.getChildAt(0), 1, 1);
        assertEquals("z22", assertStarted(a, ZimeiTiDetailsActivity.class).getStringExtra("ID"));
    }

    @Test
    public void discoversAccountsByCategory() throws Exception {
        signIn("13800000001", "123456");
        Activity a = category(2);
        // The account list is found as the grandparent of the view showing the account name.
        ListView accounts = (ListView) shows(a, "闽味小馆").getParent().getParent();
        assertEquals(1, accounts.getCount());
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        assertEquals("z303", assertStarted(a, ZMT_Vcenter2Activity.class).getStringExtra("ID"));
    }

    @Test
    public void subscribesAndUnsubscribes() throws Exception {
        signIn("13800000002", "654321");
        Activity find = category(1);
        // The subscribe button sits in the same row as the name view.
        View row = (View) shows(find, "数码前沿").getParent();
        row.findViewById(R.id.zmt_order).performClick();
        waitToast("添加成功");
        // subscribed polls the server's "mine" list for member u1002 until the account appears.
        subscribed("z301", true);
        Activity order = Robolectric.buildActivity(ZimeiTiOrder_Activity.class).setup().get();
        shows(order, "手机拍照的构图技巧");

        Activity page = Robolectric.buildActivity(ZMT_Vcenter2Activity.class, new Intent().putExtra("ID", "z301")).setup().get();
        shows(page, "手机拍照的构图技巧");
        TextView button = (TextView) page.findViewById(R.id.zmt_order);
        // On the account page, the same button shows the subscribed state and unsubscribes when
        // clicked.
        assertEquals("已订阅", button.getText().toString());
        button.performClick();
        waitToast("取消订阅");
        subscribed("z301", false);
        order = Robolectric.buildActivity(ZimeiTiOrder_Activity.class).setup().get();
        // With no subscriptions left, the list shows a reload text, and clicking it opens
        // discovery.
        shows(order, order.getString(R.string.zmt_reload)).performClick();
        assertStarted(order, ZMTFindActivity.class);
    }

    @Test
    public void viewsAccountAndItsArticles() throws Exception {
        signIn("13800000003", "abc12345");
        Activity a = Robolectric.buildActivity(ZMT_VcenterActivity.class, new Intent().putExtra("ID", "z304")).setup().get();
        shows(a, "周末去哪儿");
        // The article count and its label are one text joined by a newline.
        assertEquals("5\n文章", ((TextView) a.findViewById(R.id.tv_articlenum)).getText().toString());
        assertEquals("已订阅", ((TextView) a.findViewById(R.id.zmt_order)).getText().toString());
        ListView list = (ListView) shows(a, "平潭看蓝眼泪").getParent().getParent();
        assertEquals(5, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("z20", assertStarted(a, ZimeiTiDetailsActivity.class).getStringExtra("ID"));
    }

    @Test
    public void readsArticle() throws Exception {
        Activity a = Robolectric.buildActivity(ZimeiTiDetailsActivity.class, new Intent().putExtra("ID", "z3")).setup().get();
        shows(a, "鱼丸的正确打开方式");
        shows(a, "闽味小馆");
        shows(a, "鱼丸要用文火慢煮，汤清味鲜。");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_news_img).getVisibility());
    }

    @Test
    public void loggedOutSubscriptionEntriesOpenSignIn() throws Exception {
        Activity feed = Robolectric.buildActivity(ZimeiTiActivity.class).setup().get();
        // Signed out, the feed's button and the subscriptions screen each open login; the
        // subscriptions screen does so during setup() itself.
        feed.findViewById(R.id.over).performClick();
        assertStarted(feed, LoginActivityFor.class);
        ActivityController<ZimeiTiOrder_Activity> c = Robolectric.buildActivity(ZimeiTiOrder_Activity.class).setup();
        assertStarted(c.get(), LoginActivityFor.class);
        Activity page = Robolectric.buildActivity(ZMT_Vcenter2Activity.class, new Intent().putExtra("ID", "z302")).setup().get();
        shows(page, "网络生活家");
        // The account page stays open signed out, but its subscribe button answers with a toast
        // instead of opening login.
        page.findViewById(R.id.zmt_order).performClick();
        waitToast("请先登录");

        signIn("13800000003", "abc12345");
        // Pausing and resuming the same controller after signIn makes the subscriptions screen
        // load for the new member; idle then runs the posted work.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        shows(c.get(), "平潭看蓝眼泪");
    }

    @Test
    public void screensClosedBeforeTheirAnswerStayClosed() throws Exception {
        signIn("13800000003", "abc12345");
        closeBeforeAnswer(ZMTFindActivity.class, new Intent());
        closeBeforeAnswer(ZMT_VcenterActivity.class, new Intent().putExtra("ID", "z304"));
        closeBeforeAnswer(ZMT_Vcenter2Activity.class, new Intent().putExtra("ID", "z301"));
        closeBeforeAnswer(ZimeiTiDetailsActivity.class, new Intent().putExtra("ID", "z3"));
    }

    /** Opens 发现, whose first tab "我的" is empty for a member with no subscriptions, then the category row at pos. */
    private static Activity category(int pos) throws Exception {
        Activity a = Robolectric.buildActivity(ZMTFindActivity.class).setup().get();
        ListView cates = (ListView) a.findViewById(R.id.cate_listview);
        // Waits for the four categories, then for the first tab's empty text, before any row is
        // tapped.
        rows(cates, 4);
        shows(a, "暂无自媒体");
        // pos serves as both the position and the id passed to the click.
        cates.performItemClick(cates.getChildAt(pos), pos, pos);
        return a;
    }

    /** Waits until the pull list (its header row aside) or a plain list holds n rows. */
    private static void rows(final ListView list, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A null adapter means nothing has loaded yet. Subtracting header views lets the
                // same count work for the pull list, which has a header, and for plain lists.
                return list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() == n;
            }
        });
    }

    private static void subscribed(final String account, final boolean on) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Comparing to on makes one helper wait either for the account to appear or for it
                // to vanish from the raw JSON.
                return ask("{\"Class\":\"ZmtMedia\",\"Category\":\"mine\",\"MemberId\":\"u1002\"}").contains(account) == on;
            }
        });
    }

    /** A drag on the pull list: down from the top reloads, up from the bottom loads the next page. */
    private static void drag(PullToRefreshListView pull, float dy) {
        ListView list = pull.getRefreshableView();
        // d is 1 (toward the end) for an upward drag and -1 (toward the top) for a downward one.
        int d = dy < 0 ? 1 : -1;
        // Scrolls in steps of 500 pixels, at most 200 times, until that edge is reached, so the
        // gesture starts where the pull list acts.
        for (int i = 0; i < 200 && list.canScrollList(d); i++) {
            list.scrollListBy(d * 500);
        }
        // idle lets the scroll and layout settle before the touch events arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // Only DOWN and UP are dispatched: the UP is 10 ms later and dy pixels from y=300, with no
        // MOVE events in between.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }
}
