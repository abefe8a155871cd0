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

import com.fenneza.appstore.FennezaManager;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.SharedPrefs;
import com.fenneza.zjydcmcc.statistics.BootReceiver;
import com.skymobi.download.DownloadManager;
import com.skymobi.entry.DownloadInfo;

import cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest;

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
import java.util.Arrays;

import com.google.gson.JsonObject;

import stubs.server.NewsServer;
import stubs.server.StoreServicesOps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app store's part-2 jobs against the store server stand-in: search, detail, downloads, task centre, updates, statistics. */
@RunWith(RobolectricTestRunner.class)
public class StorePart2Test {

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        FennezaManager.AppRequest();
    }

    @Test
    public void searchesWithHotWordsSuggestionsResultsAndHistory() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitForText(a, "天气");
        View submit = a.getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_btn);
        a.searchEdit.setText("  ");
        submit.performClick();
        idle();
        assertEquals(a.getString(R.string.fenneza_do_search_empty_toast), ShadowToast.getTextOfLatestToast());
        assertNull(a.resultFragment);

        a.searchEdit.setText("地");
        View suggestion = waitForText(a, "随行地图");
        ListView suggestions = (ListView) suggestion.getParent();
        suggestions.performItemClick(suggestion, suggestions.getPositionForView(suggestion), 0);
        waitForText(a, "下载");
        assertEquals("随行地图", a.searchEdit.getText().toString());

        search(a, submit, "云音乐");
        waitForText(a, "云音乐");
        search(a, submit, "随行地图");
        assertEquals(Arrays.asList("云音乐", "随行地图"), SharedPrefs.get("pref_search_history"));
        search(a, submit, "微信");
        waitForText(a, "抱歉！没有找到相关结果");

        a.getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_clean_btn).performClick();
        idle();
        View history = waitForText(a, "云音乐");
        assertTrue(find(a, "随行地图").getTop() < history.getTop());
        find(a, a.getString(R.string.fenneza_search_history_clear)).performClick();
        assertNull(SharedPrefs.get("pref_search_history"));
        assertNull(find(a, "云音乐"));
    }

    @Test
    public void detailExpandsDescriptionPreviewsScreenshotsAndWarnsBeforeMobileDownload() throws Exception {
        AppDetailActivity d = openDetail("地图", "随行地图");
        TextView description = (TextView) waitForText(d, "随行地图").getRootView().findViewById(R.id.detail_description_tv);
        View expand = d.findViewById(R.id.detail_expand_btn);
        waitFor(expand);
        expand.performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        assertEquals(View.GONE, expand.getVisibility());

        LinearLayout shots = (LinearLayout) d.findViewById(R.id.detail_screenshots_ll);
        assertEquals(3, shots.getChildCount());
        shots.getChildAt(1).performClick();
        Intent preview = shadowOf(d).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Not on Wi-Fi and the channel's traffic is not free: the download waits for the data-use dialog.
        d.findViewById(R.id.list_item_download_btn).performClick();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(ArticleScreensTest.find(dialog.getWindow().getDecorView(), "当前非WiFi网络，下载将耗费数据流量，是否下载？"));
        DownloadInfo app = DownloadManager.getInstance().getDownloadInfo("com.example.map", 6400);
        assertEquals(DownloadInfo.STATE_NONE, app.getState());
        dialog.findViewById(R.id.dialog_left_btn).performClick();
        assertTrue(app.getState() != DownloadInfo.STATE_NONE);
    }

    @Test
    public void downloadsOnWifiInstallsAndReportsTheInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();

        AppDetailActivity d = openDetail("天气", "天气通");
        TextView button = (TextView) d.findViewById(R.id.list_item_download_btn);
        button.performClick();
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo("com.example.weather", 6060);
        for (int i = 0; i < 100 && info.getState() != DownloadInfo.STATE_DOWNLOADED; i++) {
            idle();
        }
        idle();
        assertEquals(183000, info.mDownProgress);
        assertEquals(183000, DownloadManager.fileOf(app, info).length());
        assertEquals(d.getString(R.string.fenneza_install), button.getText().toString());
        button.performClick();
        Intent installer = shadowOf(d).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.weather";
        installed.versionCode = 6060;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        // As the system delivers the install to the declared receiver.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        for (int i = 0; i < 100 && StoreServicesOps.reports("pkg", "com.example.weather").isEmpty(); i++) {
            idle();
        }
        assertEquals(DownloadInfo.STATE_INSTALLED, info.getState());
        JsonObject report = StoreServicesOps.reports("pkg", "com.example.weather").get(0);
        assertEquals("2001", report.get("ab").getAsString());
        assertTrue(report.get("entry").getAsString().endsWith("_0"));
    }

    /** Searches the word on the search screen and opens the result row of the app, as a user does. */
    static AppDetailActivity openDetail(String word, String name) throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(a, a.getSupportActionBar().getCustomView().findViewById(R.id.topbar_right_btn), word);
        View row = (View) waitForText(a, name).getParent();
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
        assertEquals(View.VISIBLE, v.getVisibility());
    }

    private static void search(SearchActivity a, View submit, String word) throws Exception {
        a.searchEdit.setText(word);
        submit.performClick();
        idle();
    }

    static View find(Activity a, String text) {
        return ArticleScreensTest.find(a.getWindow().getDecorView(), text);
    }

    static View waitForText(Activity a, String text) throws Exception {
        for (int i = 0; i < 100 && find(a, text) == null; i++) {
            idle();
        }
        assertNotNull(text, find(a, text));
        return find(a, text);
    }

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
