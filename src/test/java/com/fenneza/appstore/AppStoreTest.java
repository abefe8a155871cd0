/*
 * Drives the app store's activities under Robolectric against NewsServer, after ContextHolder has
 * been given the application. Tests start either from the host's MainActivity, whose start button
 * launches LogoActivity and then the store's MainActivity, or by building a store screen directly
 * with the extras it reads. Content loads asynchronously, so the tests poll with waitForText and
 * idle from StoreServicesTest. install from that class sets a package's installed version, so the
 * row buttons and the update list can be checked against it.
 */
package com.fenneza.appstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneza.appstore.activity.ClassificationActivity;
import com.fenneza.appstore.activity.LogoActivity;
import com.fenneza.appstore.activity.MainActivity;
import com.fenneza.appstore.activity.TopicDetailActivity;
import com.fenneza.appstore.activity.XiaoBianDetailActivity;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.widget.TextRectProgress;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static com.fenneza.appstore.activity.StoreServicesTest.idle;
import static com.fenneza.appstore.activity.StoreServicesTest.install;
import static com.fenneza.appstore.activity.StoreServicesTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app store opened by its host, against the store server stand-in: open, home, category, topic, editor's pick, updates. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        // ContextHolder is set up in setUp so it is ready before any screen is built.
        com.skymobi.util.ContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void hostOpensStoreLogoThenHome() throws Exception {
        Activity host = Robolectric.buildActivity(cn.quanoren.entrancefor4g.ui.MainActivity.class).setup().get();
        // but_start on the host opens the store by starting LogoActivity.
        host.findViewById(cn.quanoren.entrancefor4g.R.id.but_start).performClick();
        Intent logo = shadowOf(host).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), logo.getComponent().getClassName());
        Activity logoScreen = Robolectric.buildActivity(LogoActivity.class, logo).setup().get();
        // After 1 s the logo screen starts the store home, and the test reads that intent through
        // the host's shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(logoScreen.isFinishing());
        waitForText(home, "聊天宝");
        View bar = home.getSupportActionBar().getCustomView();
        assertEquals("应用商店", ((TextView) bar.findViewById(R.id.topbar_title_tv)).getText().toString());
        // The search hint fills in after a separate load, so it is polled for up to 100 idles
        // until it starts with its hot-search prefix.
        for (int i = 0; i < 100 && !((TextView) bar.findViewById(R.id.topbar_search_hint_tv)).getText().toString()
                .startsWith("热门搜索："); i++) {
            idle();
        }
        assertTrue(((TextView) bar.findViewById(R.id.topbar_search_hint_tv)).getText().toString().startsWith("热门搜索："));
    }

    @Test
    public void browsesHomeBannerTopicsListAndRefreshes() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(home, "聊天宝");
        // Expects three banner pages, four categories in the grid and 13 list rows.
        ViewPager banner = findBanner(home);
        assertEquals(3, banner.getAdapter().getCount());
        GridView grid = (GridView) home.getWindow().getDecorView().findViewById(R.id.gvClassification);
        assertEquals(4, grid.getAdapter().getCount());
        ListView list = ((PullToRefreshListView) home.getWindow().getDecorView().findViewById(R.id.pull_refresh_list))
                .getRefreshableView();
        // 12 apps and one topic row, under the pull header and the banner header
        assertEquals(13, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // The wrapped adapter is remembered so the refresh can be detected by the list getting a
        // new adapter object.
        final ListAdapter before = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // the user's finger puts the screen in touch mode, where the list keeps no selected row scrolled into view
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        idle();
        // A drag of 300 px downward, from y 100 to 400, starts the refresh.
        pullDown(home.getWindow().getDecorView().findViewById(R.id.pull_refresh_list));
        for (int i = 0; i < 100 && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() == before; i++) {
            idle();
        }
        assertNotSame(before, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter());
        // The refreshed list holds the same 13 rows again.
        assertEquals(13, list.getAdapter().getCount() - list.getHeaderViewsCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassificationActivity.class.getName(), category.getComponent().getClassName());
        // The first grid cell is category 204 titled 影音娱乐, passed on as the id and title extras.
        assertEquals(204, category.getIntExtra("id", 0));
        assertEquals("影音娱乐", category.getStringExtra("title"));
    }

    @Test
    public void browsesCategoryAndTopic() throws Exception {
        Activity category = Robolectric.buildActivity(ClassificationActivity.class,
                new Intent().putExtra("id", 204).putExtra("title", "影音娱乐")).setup().get();
        waitForText(category, "听书");
        // The text's parent is taken as the list row, and the row's own position is used for the
        // click.
        View row = (View) find(category.getWindow().getDecorView(), "云音乐").getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent detail = shadowOf(category).getNextStartedActivity();
        assertEquals("com.fenneza.appstore.activity.AppDetailActivity", detail.getComponent().getClassName());
        // The tapped app's package reaches the detail screen as appPackName.
        assertEquals("com.example.music", detail.getStringExtra("appPackName"));

        Activity topic = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("id", 202)
                .putExtra("des", "打车、地图与旅行").putExtra("imageUrl", "http://img.appstore.local/topic/202.png"))
                .setup().get();
        waitForText(topic, "旅行管家");
        assertNotNull(find(topic.getWindow().getDecorView(), "出行打车"));
        // The description comes from the des extra, not from the loaded content.
        assertNotNull(find(topic.getWindow().getDecorView(), "打车、地图与旅行"));
    }

    @Test
    public void readsEditorsPickWithAppRows() throws Exception {
        Activity pick = Robolectric.buildActivity(XiaoBianDetailActivity.class, new Intent().putExtra("id", 301))
                .setup().get();
        waitForText(pick, "出门前装好这三款");
        View page = pick.getWindow().getDecorView();
        assertNotNull(find(page, "1.3万 | 小编"));
        assertNotNull(find(page, "住哪里"));
        View row = (View) find(page, "旅行管家").getParent();
        // The row's action button is a TextRectProgress showing 下载.
        assertTrue(find(row, "下载") instanceof TextRectProgress);
        row.performClick();
        assertEquals("com.example.travel",
                shadowOf(pick).getNextStartedActivity().getStringExtra("appPackName"));
        // A second pick, id 302, must show its own content.
        Activity second = Robolectric.buildActivity(XiaoBianDetailActivity.class, new Intent().putExtra("id", 302))
                .setup().get();
        waitForText(second, "学习好帮手");
        assertNotNull(find(second.getWindow().getDecorView(), "单词卡"));
    }

    @Test
    public void hostUpdateRequestTellsListenerTheUpdates() throws Exception {
        // The package is installed at version 50 before the host starts, so the host's update
        // request reports exactly one update.
        install("com.example.words", 50);
        Robolectric.buildActivity(cn.quanoren.entrancefor4g.ui.MainActivity.class).setup();
        // The reply is seen through log output: the count under tag size and the app name under
        // tag Info.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("size").isEmpty(); i++) {
            idle();
        }
        List<ShadowLog.LogItem> size = ShadowLog.getLogsForTag("size");
        assertEquals("1", size.get(0).msg);
        assertEquals("单词卡", ShadowLog.getLogsForTag("Info").get(0).msg);
        // FennezaManager keeps the same count for later queries.
        assertEquals(1, FennezaManager.getAppUpdateListSize());
    }

    @Test
    public void appRowsFollowTheInstalledVersion() throws Exception {
        // Row buttons follow the installed versions: the music app at 97 must show 打开 and the
        // audiobook at 100 must show 更新.
        install("com.example.music", 97);
        install("com.example.audiobook", 100);
        Activity category = Robolectric.buildActivity(ClassificationActivity.class,
                new Intent().putExtra("id", 204).putExtra("title", "影音娱乐")).setup().get();
        waitForText(category, "听书");
        View page = category.getWindow().getDecorView();
        assertNotNull(find((View) find(page, "云音乐").getParent(), "打开"));
        assertNotNull(find((View) find(page, "听书").getParent(), "更新"));
    }

    @Test
    public void failedOrMissingContentShowsRetryOrCloses() throws Exception {
        // a pick has one page: asking for page 1 fails
        Activity pick = Robolectric.buildActivity(XiaoBianDetailActivity.class,
                new Intent().putExtra("id", 301).putExtra("categoryId", 1)).setup().get();
        // The retry text appears when the page request fails.
        waitForText(pick, "重新加载");
        // Built without their extras, the category and topic screens finish during create.
        assertTrue(Robolectric.buildActivity(ClassificationActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(TopicDetailActivity.class).create().get().isFinishing());
    }

    private static ViewPager findBanner(Activity a) {
        return (ViewPager) ((View) a.getWindow().getDecorView().findViewById(R.id.indicator).getParent())
                .findViewById(R.id.pager);
    }

    private static void pullDown(View v) {
        // Only DOWN and UP are sent, 300 px apart with no MOVE between them, after the test has
        // put the screen in touch mode.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
