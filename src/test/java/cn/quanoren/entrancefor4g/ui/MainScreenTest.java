/*
 * Walks the program from launch under Robolectric, with NewsServer started before each test. It
 * covers the splash and guide with the cached splash image, the tabs with sign-in state kept in
 * ACache under "user" and "User", the home hub's tiles, search, voice and scan entries, and
 * channel reordering. It also covers light apps with their kept list and the personal centre with
 * its update download and token sign-in. Inputs come in through hooks such as handLocationForTest,
 * handTextForTest and handIdentityForTest, and idle advances the main looper. assertStarted
 * consumes each started intent and requires its screen to be declared in the manifest.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.QyyJingXuanBean;
import cn.quanoren.entrancefor4g.bean.QyyListBean;
import cn.quanoren.entrancefor4g.ProagessDialog.CommonProgressDialog;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.greendao.Service;
import cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest;
import cn.quanoren.entrancefor4g.ui.activity_yi.FragmentMyCenterShow;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.utils.sql.QyySQLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.iflytek.cloud.SpeechRecognizer;
import stubs.server.NewsServer;
import zxing.MipcaActivityCapture;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.shows;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program from its launcher: splash, guide, the main tabs and the home hub. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
    }

    @Test
    public void splashOpensGuideOnceThenMainAndKeepsItsImageForOffline() throws Exception {
        // On a first launch no "Guider" flag is stored, so the splash starts the guide and
        // finishes itself.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideMainActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(first.isFinishing());
        GuideMainActivity g = Robolectric.buildActivity(GuideMainActivity.class, guide).setup().get();
        // pager searches the decor view depth first for the guide's ViewPager; page 2 holds the
        // start button.
        ViewPager pager = pager(g.getWindow().getDecorView());
        pager.setCurrentItem(2);
        // Lets the page change settle before its button is looked up.
        idle(100);
        ((View) find(g, "立即体验").getParent()).performClick();
        // Finishing the guide stores "Guider" as true, and the later splashes below go straight to
        // the main tab.
        assertEquals(true, SPUtils.get(g, "Guider", false));
        assertStarted(g, MainActivity_Tab_1.class);

        final SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls until the splash has both cached its image under "splash" and started its next
        // screen.
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ACache.get(next).getAsBitmap("splash") != null && shadowOf(next).peekNextStartedActivity() != null;
            }
        });
        // The image's address is cached beside it as "splash_url".
        assertEquals("http://news.example/img/splash.png", ACache.get(next).getAsString("splash_url"));
        assertStarted(next, MainActivity_Tab_1.class);
        // After the bitmap is removed, a splash closed before its reply still writes it back, so
        // the caching does not depend on the screen staying open.
        ACache.get(next).remove("splash");
        ArticleScreensTest.closeBeforeAnswer(SplashActivity.class, new Intent());
        assertNotNull(ACache.get(next).getAsBitmap("splash"));
        shadowOf(next).clearNextStartedActivities(); // the closed splash's timer ran on here

        // Without an active network the splash shows the cached image at once; nothing is started
        // until 2100 ms of looper time have passed.
        shadowOf((ConnectivityManager) next.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(((ImageView) offline.findViewById(R.id.img)).getDrawable());
        assertNull(shadowOf(offline).peekNextStartedActivity());
        idle(2100);
        assertStarted(offline, MainActivity_Tab_1.class);
    }

    @Test
    public void tabsSwitchAndMyCentreSignsInAndOut() throws Exception {
        ActivityController<MainActivity_Tab_1> c = Robolectric.buildActivity(MainActivity_Tab_1.class).setup();
        MainActivity_Tab_1 m = c.get();
        shows(m, "企业号");
        m.findViewById(R.id.tab_rb_b).performClick();
        shows(m, "天天消消乐");
        m.findViewById(R.id.tab_rb_d).performClick();
        // With no cached user this tab shows the sign-in prompt.
        shows(m, "登录后查看您订阅的自媒体号");
        // A UserBeanWhat under "user" in ACache is enough to count as signed in for the
        // subscriptions tab.
        UserBeanWhat member = new UserBeanWhat();
        member.setUserId("u1003");
        ACache.get(m).put("user", member);
        // Leaving and re-entering the tab makes it reread the cache and list the subscribed
        // accounts.
        m.findViewById(R.id.tab_rb_a).performClick();
        m.findViewById(R.id.tab_rb_d).performClick();
        tap(shows(m, "周末去哪儿"));
        // Tapping a subscribed account opens ZMT_Vcenter2Activity with that account's id.
        assertEquals("z304", assertStarted(m, ZMT_Vcenter2Activity.class).getStringExtra("ID"));
        // Removing "user" signs out again, so the centre tab offers 登录 and its logout row opens
        // LoginActivityFor.
        ACache.get(m).remove("user");
        m.findViewById(R.id.tab_rb_c).performClick();
        idle(100);
        assertEquals("登录", text(m, R.id.tv_exit_));
        m.findViewById(R.id.relative_logout).performClick();
        assertStarted(m, LoginActivityFor.class);

        // signIn completes a login; pause and resume make the centre tab reread the cached user.
        ArticleScreensTest.signIn("13800000001", "123456");
        c.pause().resume();
        assertEquals("张三", text(m, R.id.tv_username));
        assertEquals("退出登录", text(m, R.id.tv_exit_));
        // Signing out clears both cache keys, "user" and "User".
        m.findViewById(R.id.relative_logout).performClick();
        assertEquals("请登录", text(m, R.id.tv_username));
        assertNull(ACache.get(m).getAsObject("user"));
        assertNull(ACache.get(m).getAsObject("User"));
    }

    @Test
    public void homeHubOpensTilesByTypeSearchesScansAndReplaysOffline() throws Exception {
        // The handed location is what the hub shows as its city in tv_selecity.
        LocationClient.handLocationForTest(new BDLocation(26.08, 119.30, "福州市"));
        MainActivity_Tab_1 m = Robolectric.buildActivity(MainActivity_Tab_1.class).setup().get();
        tap(shows(m, "企业号"));
        Intent qiye = assertStarted(m, QiYeActivity.class);
        assertEquals("企业号", qiye.getStringExtra("titleName"));
        assertEquals("福州市", text(m, R.id.tv_selecity));
        // Each tile opens the screen for its type: native screens, WebActivity2 or WebActivity for
        // pages, and LifeCircleResultActivity with the tile's title as "Key".
        tap(find(m, "政务号"));
        assertStarted(m, ZhengWuActivity.class);
        tap(find(m, "话费查询"));
        assertEquals("http://news.example/H5/Article/?id=103", assertStarted(m, WebActivity2.class).getStringExtra("url"));
        tap(find(m, "快递查询"));
        assertEquals("http://news.example/H5/Article/?id=104", assertStarted(m, WebActivity.class).getStringExtra("url"));
        tap(find(m, "企业直通车"));
        assertStarted(m, ZhiTongCheActivity.class);
        tap(find(m, "美食"));
        assertEquals("美食", assertStarted(m, LifeCircleResultActivity.class).getStringExtra("Key"));

        EditText key = (EditText) m.findViewById(R.id.home_edittext);
        key.setText(" ");
        // Searching with only a space is refused with a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请输入搜索关键字"));
        // A single match opens its page in WebActivity.
        key.setText("海峡茶业");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitStarted(m, WebActivity.class).getStringExtra("url").startsWith("http"));
        // The handed text is what the recognizer returns when the microphone icon is tapped; it is
        // written into the search box and searched, and several matches go to ZhiDaResultActivity.
        SpeechRecognizer.handTextForTest("市");
        m.findViewById(R.id.home_mac_icon).performClick();
        assertTrue(((List<?>) waitStarted(m, ZhiDaResultActivity.class).getSerializableExtra("zhida")).size() > 1);
        assertEquals("市", key.getText().toString());
        // No match opens the not-found dialog.
        key.setText("无此内容");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ArticleScreensTest.find(
                        ShadowDialog.getLatestDialog().getWindow().getDecorView(), "对不起，暂未搜索到相关内容") != null;
            }
        });
        // home_query_scan2 opens the code scanner and home_query_scan opens the personal centre.
        m.findViewById(R.id.home_query_scan2).performClick();
        assertStarted(m, MipcaActivityCapture.class);
        m.findViewById(R.id.home_query_scan).performClick();
        assertStarted(m, FragmentMyCenterShow.class);

        // With the network gone, a freshly built hub still shows its tiles.
        shadowOf((ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity_Tab_1 offline = Robolectric.buildActivity(MainActivity_Tab_1.class).setup().get();
        assertNotNull(find(offline, "企业号"));
    }

    @Test
    public void channelScreenReordersAndHubReloadsInNewOrder() throws Exception {
        MainActivity_Tab_1 m = Robolectric.buildActivity(MainActivity_Tab_1.class).setup().get();
        shows(m, "企业号");
        m.findViewById(R.id.tv_moreservice).performClick();
        Intent manage = assertStarted(m, ChannelActivity.class);
        ActivityController<ChannelActivity> c = Robolectric.buildActivity(ChannelActivity.class, manage).setup();
        ChannelActivity ch = c.get();
        assertEquals("服务入口管理", text(ch, R.id.title_tv));
        GridView grid = (GridView) ch.findViewById(R.id.userGridView);
        // Lets the grid lay out so its cells have positions for the drop.
        idle(100);
        // A long press on cell 0 starts the drag, and the up event at the centre of cell 2 drops
        // it there: 企业号 moves from first to third and 政务号 becomes first.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        View drop = grid.getChildAt(2);
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                drop.getLeft() + drop.getWidth() / 2f, drop.getTop() + drop.getHeight() / 2f, 0));
        // finish saves the new order to ACache under "Service"; the hub's first page, which is not
        // rebuilt, already shows it.
        ch.finish();
        List<Service> saved = (List<Service>) ACache.get(ch).getAsObject("Service");
        assertEquals("政务号", saved.get(0).getName());
        assertEquals("企业号", saved.get(2).getName());
        GridView page = (GridView) ((ViewPager) m.findViewById(R.id.home_servicepager)).getChildAt(0);
        assertEquals("政务号", ((Service) page.getAdapter().getItem(0)).getName());
        assertEquals("企业号", ((Service) page.getAdapter().getItem(2)).getName());
    }

    @Test
    public void lightAppsFeaturedRankedByCategoryKeptAndOpened() throws Exception {
        MainActivity_Tab_1 m = Robolectric.buildActivity(MainActivity_Tab_1.class).setup().get();
        m.findViewById(R.id.tab_rb_b).performClick();
        View featured = shows(m, "天天消消乐");
        ListView rank = (ListView) m.findViewById(R.id.rank_list);
        // Rank position 1 holds 斗地主.
        assertEquals("斗地主", ((QyyJingXuanBean) rank.getAdapter().getItem(1)).getName());
        tap(find(m, "万年历"));
        assertEquals("http://news.example/H5/LightApp/?id=q12", assertStarted(m, WebActivity.class).getStringExtra("url"));

        ((View) featured.getParent()).findViewById(R.id.title_collect_recommend).performClick();
        // The featured row's collect button stored the app in QyySQLUtils.
        assertEquals("天天消消乐", QyySQLUtils.getInstance(m).getAll().get(0).getName());
        m.findViewById(R.id.tv_rank_more).performClick();
        assertTrue(QyySQLUtils.getInstance(m).getAll().isEmpty());
        ((View) featured.getParent()).findViewById(R.id.title_collect_recommend).performClick();
        assertEquals("天天消消乐", QyySQLUtils.getInstance(m).getAll().get(0).getName());
        // The 收藏 tab lists kept apps in hot_list; their collect button removes the app from both
        // the database and the list.
        tap(find(m, "收藏"));
        idle(100);
        View kept = ArticleScreensTest.find(m.findViewById(R.id.hot_list), "天天消消乐");
        ((View) kept.getParent()).findViewById(R.id.title_collect).performClick();
        assertTrue(QyySQLUtils.getInstance(m).getAll().isEmpty());
        assertEquals(0, ((ListView) m.findViewById(R.id.hot_list)).getCount());

        // The 游戏 category's first page holds 11 apps, and a pull-up adds the next two at positions
        // 11 and 12.
        tap(find(m, "游戏"));
        idle(100);
        final PullToRefreshListView list = (PullToRefreshListView) m.findViewById(R.id.pull_refresh_list);
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getRefreshableView().getCount() > 1;
            }
        });
        assertEquals(11, list.getRefreshableView().getCount());
        pullUp(list);
        ListView v = list.getRefreshableView();
        assertEquals(13, v.getCount());
        assertEquals("围棋", ((QyyListBean) v.getItemAtPosition(11)).getName());
        assertEquals("扫雷", ((QyyListBean) v.getItemAtPosition(12)).getName());
    }

    @Test
    public void personalCentreGateSummaryEntriesUpdateCheckAndLogOut() throws Exception {
        ActivityController<FragmentMyCenterShow> c = Robolectric.buildActivity(FragmentMyCenterShow.class).setup();
        final FragmentMyCenterShow p = c.get();
        // Without a user the centre shows 未登录; tapping over tries password-free login, which fails
        // with a toast and opens LoginActivityFor.
        assertEquals("未登录", text(p, R.id.tv_username));
        p.findViewById(R.id.over).performClick();
        idle(100);
        assertTrue(ShadowToast.showedToast("免密登录失败，现为您切换至微信登录"));
        assertStarted(p, LoginActivityFor.class);

        ArticleScreensTest.signIn("13800000001", "123456");
        c.pause().resume();
        // The counts load after resume, so the forward count is polled until it reads 1.
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(text(p, R.id.tv_forward_count));
            }
        });
        ListView entries = (ListView) p.findViewById(R.id.load_more_small_image_list_view);
        // Entry 1 opens the guide, and finishing the guide started from here returns to
        // FragmentMyCenterShow rather than the main tab.
        entries.performItemClick(entries.getChildAt(1), 1, 0);
        GuideMainActivity g = Robolectric.buildActivity(GuideMainActivity.class, assertStarted(p, GuideMainActivity.class)).setup().get();
        pager(g.getWindow().getDecorView()).setCurrentItem(2);
        idle(100);
        ((View) find(g, "立即体验").getParent()).performClick();
        assertStarted(g, FragmentMyCenterShow.class);

        // Entry 4 checks for updates and opens a dialog with the release notes.
        entries.performItemClick(entries.getChildAt(4), 4, 0);
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        View update = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(ArticleScreensTest.find(update, "1.优化首页加载速度\n2.修复已知问题"));
        // The host's part: mounted storage, and the archive of the downloaded file naming this app with its signature.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(Environment.getExternalStorageDirectory(), "4g.apk");
        // The installed package and the archive carry the same signature, so the downloaded file
        // is accepted for installing.
        Signature[] signed = {new Signature("0102030405")};
        shadowOf(p.getPackageManager()).getInternalMutablePackageInfo(p.getPackageName()).signatures = signed;
        PackageInfo archive = new PackageInfo();
        archive.packageName = p.getPackageName();
        archive.signatures = signed;
        shadowOf(p.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // Upgrading shows a CommonProgressDialog while downloading; the test then waits for the
        // install intent.
        ArticleScreensTest.find(update, "立即升级").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonProgressDialog);
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(p).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(p).getNextStartedActivity();
        // The install is a VIEW intent on the file's Uri with the package-archive MIME type, and
        // the downloaded file holds 65536 bytes.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(65536, apk.length());

        // With versionName 1.1 installed, the same check answers that the app is current.
        shadowOf(p.getPackageManager()).getInternalMutablePackageInfo(p.getPackageName()).versionName = "1.1";
        entries.performItemClick(entries.getChildAt(4), 4, 0);
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ArticleScreensTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已经是最新版本了") != null;
            }
        });

        // Once signed in, over logs out: it toasts, resets the name and clears both user keys.
        p.findViewById(R.id.over).performClick();
        assertTrue(ShadowToast.showedToast("退出登录"));
        assertEquals("未登录", text(p, R.id.tv_username));
        assertNull(ACache.get(p).getAsObject("User"));
        assertNull(ACache.get(p).getAsObject("user"));
    }

    @Test
    public void personalCentreCarrierSignInWithHandedIdentity() throws Exception {
        FragmentMyCenterShow p = Robolectric.buildActivity(FragmentMyCenterShow.class).setup().get();
        // The first handed identity ends in 登录失败, the second in 登录成功.
        CtAuth.handIdentityForTest("ct-access-unknown", "ct-refresh-0");
        p.findViewById(R.id.over).performClick();
        ArticleScreensTest.waitToast("登录失败");
        CtAuth.handIdentityForTest("ct-access-9001", "ct-refresh-9001");
        p.findViewById(R.id.over).performClick();
        ArticleScreensTest.waitToast("登录成功");
        // A successful sign-in caches the user under "User", shows the number with its middle four
        // digits masked, and keeps the refresh token under "TianYiToken".
        assertEquals("ct9001", ((UserBeanWhat) ACache.get(p).getAsObject("User")).getUserId());
        assertEquals("189****9001", text(p, R.id.tv_username));
        assertEquals("ct-refresh-9001", ACache.get(p).getAsString("TianYiToken"));
    }

    private static void pullUp(PullToRefreshListView list) throws Exception {
        final ListView v = list.getRefreshableView();
        final int count = v.getCount();
        // With the last row selected, a down at y 300 and an up at y 100, 200 px higher, make the
        // pull-to-refresh list load more; the wait ends once rows were added.
        v.setSelection(count - 1);
        idle(100);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return v.getCount() > count;
            }
        });
    }

    static Intent assertStarted(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive launches.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // resolveActivity returns null for a screen missing from the manifest, which fails with
        // the class name.
        assertNotNull("declared in the manifest: " + screen.getName(), a.getPackageManager().resolveActivity(i, 0));
        return i;
    }

    static Intent waitStarted(final Activity a, Class<?> screen) throws Exception {
        ArticleScreensTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Peeks without consuming, so assertStarted below still finds the intent.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return assertStarted(a, screen);
    }

    /** Taps the clickable cell around a tile's title, or its row of a list or grid. */
    static void tap(View v) {
        // Climbs from a title to the nearest ancestor with a click listener, or to the cell that
        // is a direct child of an AdapterView.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            // A cell without its own listener is clicked through its AdapterView at its position,
            // as a tap on the row would be.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        }
    }

    static void idle(long ms) {
        // Runs the main-looper tasks due within the next ms milliseconds, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first search for the first ViewPager under v, returning null if there is none.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
