/*
 * Drives the store's screens end to end under Robolectric: each test builds activities, clicks
 * their views as a user would and then waits on background work through idle(). idle() sleeps 50
 * ms of real time and then advances the paused main looper by 50 ms, so network and download
 * threads make progress while posted UI work also runs. Each wait helper polls at most 100 times,
 * about five seconds of real time, and most then assert, so a timeout fails at that check.
 * DownloadManager is a singleton and SharedPrefs, AppConfig.channelId and FennezaApplication's
 * fields are static, so tests that finish a download delete it afterwards.
 */
package com.fenneza.appstore.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.FennezaManager;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.listener.AppUpdateAndFlowPackageListener;
import com.fenneza.appstore.net.AppStoreUpdateRequest;
import com.fenneza.appstore.service.FennezaPushService;
import com.fenneza.appstore.util.StartupHelper;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.SharedPrefs;
import com.fenneza.zjydcmcc.statistics.BootReceiver;
import com.skymobi.common.AppConfig;
import com.skymobi.download.DownloadController;
import com.skymobi.download.DownloadManager;
import com.skymobi.entry.AppInfoManager;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.net.ByteCache;
import com.skymobi.sync.AppScanner;
import com.skymobi.util.ContextHolder;

import cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonObject;

import stubs.server.NewsServer;
import stubs.server.StoreServicesOps;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app store's search, detail, downloads, task centre, updates and statistics against the store server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreServicesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test: everything the test bodies do relies on both the server start
        // and ContextHolder having been given the Robolectric application.
        NewsServer.start();
        ContextHolder.init(RuntimeEnvironment.getApplication());
    }

    /** The store SDK's lists are process-wide: leave the installed-app list unscanned, as a fresh start has it. */
    @After
    public void tearDown() {
        AppInfoManager.getInstance().setInstalledApps(new ArrayList<DownloadInfo>());
    }

    @Test
    public void searchesWithHotWordsSuggestionsResultsAndHistory() throws Exception {
        // setup() takes the screen through create, start and resume. The wait then blocks until
        // one of the hot words has been drawn.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitForText(a, "天气");
        View submit = a.getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_btn);
        // A query of only spaces counts as empty. It gives the empty-search toast and never
        // creates a result fragment.
        a.searchEdit.setText("  ");
        submit.performClick();
        idle();
        assertEquals(a.getString(R.string.fenneza_do_search_empty_toast), ShadowToast.getTextOfLatestToast());
        assertNull(a.resultFragment);

        // One typed character is enough to bring up suggestions. The found text view's parent is
        // the suggestion ListView, so its position can be looked up for performItemClick.
        a.searchEdit.setText("地");
        View suggestion = waitForText(a, "随行地图");
        ListView suggestions = (ListView) suggestion.getParent();
        suggestions.performItemClick(suggestion, suggestions.getPositionForView(suggestion), 0);
        // Picking a suggestion both fills the edit box and runs the search, so a result row
        // appears without pressing submit.
        waitForText(a, "下载");
        assertEquals("随行地图", a.searchEdit.getText().toString());

        search(a, submit, "云音乐");
        waitForText(a, "云音乐");
        search(a, submit, "随行地图");
        // History is stored in search order, oldest first. The suggestion pick above is not a
        // third entry: only the two submitted words are listed.
        assertEquals(Arrays.asList("云音乐", "随行地图"), SharedPrefs.get("pref_search_history"));
        search(a, submit, "微信");
        // A word with no match shows the no-result text instead of rows.
        waitForText(a, "抱歉！没有找到相关结果");

        // Clearing the query brings the history list back. It is shown newest first, so the later
        // search sits above the earlier one, which is the reverse of the stored order.
        a.getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_clean_btn).performClick();
        idle();
        View history = waitForText(a, "云音乐");
        assertTrue(find(a, "随行地图").getTop() < history.getTop());
        // Clearing history removes the preference entry itself, not just the rows.
        find(a, a.getString(R.string.fenneza_search_history_clear)).performClick();
        assertNull(SharedPrefs.get("pref_search_history"));
        assertNull(find(a, "云音乐"));
    }

    @Test
    public void detailExpandsDescriptionPreviewsScreenshotsAndWarnsBeforeMobileDownload() throws Exception {
        AppDetailActivity d = openDetail("地图", "随行地图");
        TextView description = (TextView) waitForText(d, "随行地图").getRootView().findViewById(R.id.detail_description_tv);
        View expand = d.findViewById(R.id.detail_expand_btn);
        // The expand button is checked only once it is visible. Clicking it lifts the
        // description's line limit to Integer.MAX_VALUE and hides the button.
        waitFor(expand);
        expand.performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        assertEquals(View.GONE, expand.getVisibility());

        LinearLayout shots = (LinearLayout) d.findViewById(R.id.detail_screenshots_ll);
        assertEquals(3, shots.getChildCount());
        // The second screenshot (index 1) is clicked, and the preview opens paged at item 1. This
        // shows the clicked index travels in the intent along with all three images.
        shots.getChildAt(1).performClick();
        Intent preview = shadowOf(d).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Not on Wi-Fi and the channel's traffic is not free: the download waits for the data-use dialog.
        d.findViewById(R.id.list_item_download_btn).performClick();
        // Polls until any dialog has been shown, for at most 100 idles.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(ArticleScreensTest.find(dialog.getWindow().getDecorView(), "当前非WiFi网络，下载将耗费数据流量，是否下载？"));
        // Downloads are keyed by package name and version code. The state is still STATE_NONE
        // here, so nothing starts before the dialog is answered.
        DownloadInfo app = DownloadManager.getInstance().getDownloadInfo("com.example.map", 6400);
        assertEquals(DownloadInfo.STATE_NONE, app.getState());
        // The left button confirms the download, as the completed download below shows.
        dialog.findViewById(R.id.dialog_left_btn).performClick();
        waitDownloaded(app);
        assertEquals(DownloadInfo.STATE_DOWNLOADED, app.getState());
        // Deletes the finished download so the singleton manager and the file do not carry it into
        // other tests.
        DownloadManager.getInstance().delete(d, app);
    }

    @Test
    public void downloadsOnWifiInstallsAndReportsTheInstall() throws Exception {
        FennezaManager.AppRequest();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes Wi-Fi the active, connected network. The connectivity broadcast then lets the
        // app's receivers re-read the network, so the download below starts on one click with no
        // data-use dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();

        AppDetailActivity d = openDetail("天气", "天气通");
        waitForText(d, "天气预报");
        // The task centre is opened before the download and kept alive, so the later check sees
        // how it reacts to the install.
        TaskCenterActivity t = openTaskCentre();
        TextView button = (TextView) d.findViewById(R.id.list_item_download_btn);
        button.performClick();
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo("com.example.weather", 6060);
        waitDownloaded(info);
        idle();
        // Progress and the file length on disk both equal 183000 bytes, so the whole file was
        // written.
        assertEquals(183000, info.mDownProgress);
        assertEquals(183000, DownloadManager.fileOf(app, info).length());
        // After a download the same button offers install. Clicking it starts an activity with the
        // APK MIME type.
        assertEquals(d.getString(R.string.fenneza_install), button.getText().toString());
        button.performClick();
        Intent installer = shadowOf(d).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // Registers the package with the shadow package manager at the downloaded version code, so
        // the app finds it installed.
        install("com.example.weather", 6060);
        // As the system delivers the install to the declared receiver.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        // Waits until the server has received a report for this package.
        for (int i = 0; i < 100 && StoreServicesOps.reports("pkg", "com.example.weather").isEmpty(); i++) {
            idle();
        }
        assertEquals(DownloadInfo.STATE_INSTALLED, info.getState());
        idle();
        // The open detail page and task centre follow the install.
        assertEquals(d.getString(R.string.fenneza_open), button.getText().toString());
        assertNull(find(t, "天气通"));
        JsonObject report = StoreServicesOps.reports("pkg", "com.example.weather").get(0);
        assertEquals("2001", report.get("ab").getAsString());
        assertTrue(report.get("entry").getAsString().endsWith("_0"));
    }

    @Test
    public void taskCentrePausesResumesAndDeletesDownloads() throws Exception {
        AppDetailActivity d = openDetail("云音乐", "云音乐");
        // Fetched before starting, so the test holds the same object the controller updates.
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo("com.example.music", 97);
        TaskCenterActivity t = openTaskCentre();
        assertNull(find(t, "云音乐"));
        // The download is started and paused while the test holds the lock
        // StoreServicesOps.serverLockForTest() returns. The paused state is asserted before the
        // lock is released.
        synchronized (StoreServicesOps.serverLockForTest()) {
            DownloadController.start(d, info);
            waitForText(t, t.getString(R.string.fenneza_task_pause)).performClick();
            assertEquals(DownloadInfo.STATE_PAUSED, info.getState());
        }
        waitForText(t, t.getString(R.string.fenneza_task_paused));
        // Resume continues the same download to completion, and its file exists afterwards.
        find(t, t.getString(R.string.fenneza_resume)).performClick();
        waitForText(t, t.getString(R.string.fenneza_task_done));
        assertEquals(DownloadInfo.STATE_DOWNLOADED, info.getState());
        assertTrue(DownloadManager.fileOf(d, info).exists());
        // The delete button is looked up inside the row holding the app's name, because every row
        // has one. It removes both the row and the file.
        View row = (View) ArticleScreensTest.find(t.findViewById(R.id.task_download_ll), "云音乐").getParent();
        ArticleScreensTest.find(row, t.getString(R.string.fenneza_task_delete)).performClick();
        idle();
        assertNull(ArticleScreensTest.find(t.findViewById(R.id.task_download_ll), "云音乐"));
        assertFalse(DownloadManager.fileOf(d, info).exists());
    }

    @Test
    public void listRowResumesAPausedDownload() throws Exception {
        // Category 204's list, whose rows carry their DownloadInfo as the download button's tag.
        ClassificationActivity c = Robolectric.buildActivity(ClassificationActivity.class,
                new Intent().putExtra("id", 204).putExtra("title", "影音娱乐")).setup().get();
        View button = ((View) waitForText(c, "听书").getParent()).findViewById(R.id.list_item_download_btn);
        DownloadInfo info = (DownloadInfo) button.getTag();
        // Forcing STATE_PAUSED makes the row's button take its resume path, which still ends in a
        // full download.
        info.setState(DownloadInfo.STATE_PAUSED);
        button.performClick();
        waitDownloaded(info);
        assertEquals(DownloadInfo.STATE_DOWNLOADED, info.getState());
        DownloadManager.getInstance().delete(c, info);
    }

    @Test
    public void updateCheckListsOlderInstalledAppsKeepsIgnoredOnesOutAndOffersStoreUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installs version 100 and scans. The update request then sees an installed version it can
        // compare with the server's.
        install("com.example.wallet", 100);
        AppScanner.INSTANCE.with(app).scan();
        // -1 marks that no callback has arrived yet, so the loop can tell a real count of 0 or 1
        // apart from silence.
        final AtomicInteger updates = new AtomicInteger(-1);
        FennezaManager.registerAppUpdateAndFlowPackageListener(new AppUpdateAndFlowPackageListener() {
            @Override
            public void onChanged(int count) {
                updates.set(count);
            }
        });
        FennezaManager.AppRequest();
        for (int i = 0; i < 100 && updates.get() != 1; i++) {
            idle();
        }
        assertEquals(DownloadInfo.STATE_UPDATE, FennezaManager.GetAppUpdateInfo().get(0).getState());
        TaskCenterActivity t = openTaskCentre();
        assertNotNull(find(t, "钱包"));
        // Ignoring the update removes it from the task centre. The next update request then
        // reports 0, so ignored apps stay out of the count.
        find(t, t.getString(R.string.fenneza_task_ignore)).performClick();
        assertNull(find(t, "钱包"));
        updates.set(-1);
        FennezaManager.AppRequest();
        for (int i = 0; i < 100 && updates.get() != 0; i++) {
            idle();
        }
        assertEquals(0, updates.get());

        // The store itself: version 1 is below the lowest still allowed (6002), 10 may update (6001), 20 is current.
        assertEquals(6002, AppStoreUpdateRequest.fetchAppStoreUpdate().updateStatus);
        // The app reads its own version from this PackageInfo, so changing versionCode here
        // changes what fetchAppStoreUpdate compares. At 20 it returns null, meaning no update.
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        self.versionCode = 20;
        assertNull(AppStoreUpdateRequest.fetchAppStoreUpdate());
        self.versionCode = 10;
        FennezaManager.startAppstore(Robolectric.buildActivity(cn.quanoren.entrancefor4g.ui.MainActivity.class).setup().get());
        // Created and started, not resumed: the home lists stay unloaded.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().start().get();
        FennezaApplication.updateStarted = false;
        StartupHelper.getInstance().run();
        Intent again = null;
        // getNextStartedActivity consumes each started intent. Intents without showSelfUpdate set
        // are dropped and the loop keeps polling.
        for (int i = 0; i < 100 && again == null; i++) {
            idle();
            again = shadowOf(app).getNextStartedActivity();
            again = again != null && again.getBooleanExtra("showSelfUpdate", false) ? again : null;
        }
        assertEquals(20, FennezaApplication.selfUpdateInfo.mVersionCode);
        // The intent is handed to the home screen by hand, as a re-launch would deliver it. This
        // makes the home screen show the update dialog.
        home.onNewIntent(again);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(ArticleScreensTest.find(dialog.getWindow().getDecorView(), home.getString(R.string.fenneza_check_to_update)));
        DownloadInfo release = FennezaApplication.selfUpdateInfo;
        // Choosing to update now downloads the release that selfUpdateInfo holds. The file comes
        // to 120000 bytes.
        ArticleScreensTest.find(dialog.getWindow().getDecorView(), home.getString(R.string.fenneza_update_rightnow)).performClick();
        waitDownloaded(release);
        assertEquals(DownloadInfo.STATE_DOWNLOADED, release.getState());
        assertEquals(120000, DownloadManager.fileOf(app, release).length());
        DownloadManager.getInstance().delete(app, release);
    }

    @Test
    public void carrierChannelSavedBeforeARestartKeepsMobileDownloadsFree() throws Exception {
        Robolectric.buildActivity(ShortcutActivity.class, new Intent().putExtra("channelId", "2_zjyd_news")).setup();
        // A restart: the process's memory (the channel, the reply cache) is gone; the saved channel stays.
        AppConfig.channelId = null;
        ByteCache.remove("");
        FennezaManager.AppRequest();
        AppDetailActivity d = openDetail("地图", "随行地图");
        waitForText(d, "随行地图");
        // The download is not on Wi-Fi, yet it finishes with no dialog answered. So the saved
        // carrier channel alone made mobile data free.
        d.findViewById(R.id.list_item_download_btn).performClick();
        DownloadInfo app = DownloadManager.getInstance().getDownloadInfo("com.example.map", 6400);
        waitDownloaded(app);
        assertEquals(DownloadInfo.STATE_DOWNLOADED, app.getState());
        DownloadManager.getInstance().delete(d, app);
        // Clears the channel again so later tests start without one.
        AppConfig.channelId = null;
        ByteCache.remove("");
    }

    @Test
    public void channelAndPushReportsGoOutAndThePushServiceRestarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ShortcutActivity.class, new Intent().putExtra("channelId", "2_news_desk")).setup();
        // The channel given to ShortcutActivity reads back through getChannelId.
        assertEquals("2_news_desk", ShortcutActivity.getChannelId(app));
        openTaskCentre();
        app.sendBroadcast(new Intent("com.fenneza.appstore.RECEIVER"));
        for (int i = 0; i < 100 && StoreServicesOps.reports("channelId", "2_news_desk").isEmpty(); i++) {
            idle();
        }
        JsonObject report = StoreServicesOps.reports("channelId", "2_news_desk").get(0);
        // The report is found by its channelId value. Its first event's first number and its appId
        // are checked as sent.
        assertEquals(4, report.getAsJsonArray("events").get(0).getAsJsonArray().get(0).getAsInt());
        assertEquals(ChannelConfig.getAppId(), report.get("appId").getAsInt());

        // After the service is destroyed it asks to be started again. This is checked through the
        // next started service.
        Robolectric.buildService(FennezaPushService.class).create().startCommand(0, 1).destroy();
        idle();
        assertEquals(FennezaPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Five minutes of main-looper time yields a further start of the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    /** Lets the app's download run until it is downloaded (or the tries run out). */
    static void waitDownloaded(DownloadInfo app) throws InterruptedException {
        // Does not assert: callers check the state, so a timeout shows up there.
        for (int i = 0; i < 100 && app.getState() != DownloadInfo.STATE_DOWNLOADED; i++) {
            idle();
        }
    }

    /** Opens the task centre as the category screen's download button does (which records the channel event). */
    static TaskCenterActivity openTaskCentre() throws Exception {
        ClassificationActivity c = Robolectric.buildActivity(ClassificationActivity.class,
                new Intent().putExtra("id", 204).putExtra("title", "影音娱乐")).setup().get();
        c.getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_download_btn).performClick();
        // Feeds the intent the button started into the new activity, so its extras reach the task
        // centre.
        return Robolectric.buildActivity(TaskCenterActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
    }

    /**
     * Adds a bare PackageInfo with the given version to the shadow package manager. The app then
     * sees the package as installed at that version.
     */
    public static void install(String pkg, int versionCode) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionCode = versionCode;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Searches the word on the search screen and opens the result row of the app, as a user does. */
    static AppDetailActivity openDetail(String word, String name) throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(a, a.getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_btn), word);
        View content = a.findViewById(android.R.id.content);
        for (int i = 0; i < 100 && ArticleScreensTest.find(content, name) == null; i++) {
            idle();
        }
        View row = (View) ArticleScreensTest.find(content, name).getParent();
        // Climbs from the text view until its parent is the ListView. performItemClick and
        // getPositionForView need the list's direct child, not a view inside the row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
    }

    static void waitFor(View v) throws Exception {
        for (int i = 0; i < 100 && v.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        // Asserts at the end so a view that never shows fails here.
        assertEquals(View.VISIBLE, v.getVisibility());
    }

    private static void search(SearchActivity a, View submit, String word) throws Exception {
        a.searchEdit.setText(word);
        submit.performClick();
        idle();
    }

    public static View waitForText(Activity a, String text) throws Exception {
        for (int i = 0; i < 100 && find(a, text) == null; i++) {
            idle();
        }
        // The text is the failure message, so a timeout names what was missing.
        assertNotNull(text, find(a, text));
        return find(a, text);
    }

    public static void idle() throws InterruptedException {
        // The real sleep lets server and download threads run. idleFor then moves the main
        // looper's clock 50 ms and runs everything due by then.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
