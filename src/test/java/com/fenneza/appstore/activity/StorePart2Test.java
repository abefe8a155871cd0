package com.fenneza.appstore.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fenneza.appstore.FennezaManager;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubs.server.NewsServer;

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

    private static void search(SearchActivity a, View submit, String word) throws Exception {
        a.searchEdit.setText(word);
        submit.performClick();
        idle();
    }

    static View find(Activity a, String text) {
        return cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find(a.getWindow().getDecorView(), text);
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
