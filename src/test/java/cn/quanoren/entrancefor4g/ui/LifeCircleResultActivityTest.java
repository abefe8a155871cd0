/*
 * Opens the life search screen with a Key extra and a fixed location in Info. It then checks the
 * result rows, the call and detail actions on a row, voice search and typed search. The order in
 * setUp matters: the server is started and the coordinates are set before the activity is built,
 * so the screen's first query can already use both. Rows are located from a name text view by
 * going up two parents.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.common.Info;
import cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import com.iflytek.cloud.SpeechRecognizer;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Life search as the home hub's life grid opens it (Key = the tapped entry), near the location the hub took. */
@RunWith(RobolectricTestRunner.class)
public class LifeCircleResultActivityTest {
    private LifeCircleResultActivity a;

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        // Info.latitude and Info.lontitude are static, so these values are also visible to any
        // other code that reads them in the same run.
        Info.latitude = 26.08;
        Info.lontitude = 119.30;
        // Key carries the entry that was tapped; here it is the food entry, so the first results
        // are restaurants.
        a = Robolectric.buildActivity(LifeCircleResultActivity.class, new Intent().putExtra("Key", "美食")).setup().get();
    }

    @Test
    public void searchesByKeywordAndVoiceCallsAndOpensMerchant() throws Exception {
        View first = shows(a, "闽味小吃店");
        // A distance label of 0m is expected among the results for this location.
        assertNotNull(ArticleScreensTest.find(a.getWindow().getDecorView(), "0m"));
        assertNotNull(ArticleScreensTest.find(a.getWindow().getDecorView(), "海鲜大排档"));
        // The row is the grandparent of the name text; its phone icon and its own click are used
        // below.
        View row = (View) first.getParent().getParent();
        row.findViewById(R.id.img_phone).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        // The phone icon uses ACTION_CALL, which places the call directly rather than opening the
        // dialer.
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:0591-83000001", call.getDataString());
        row.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/H5/Article/?id=101", page.getStringExtra("url"));

        // Queues the text the recognizer will return on the next microphone tap. The voice results
        // replace the list, so the earlier restaurant must be gone.
        SpeechRecognizer.handTextForTest("酒店");
        a.findViewById(R.id.home_mac_icon).performClick();
        shows(a, "江滨大酒店");
        assertNull(ArticleScreensTest.find(a.getWindow().getDecorView(), "闽味小吃店"));

        ((ClearEditText) a.findViewById(R.id.home_edittext)).setText("超市");
        a.findViewById(R.id.home_frame).performClick();
        View shop = shows(a, "永辉超市五四店");
        ((View) shop.getParent().getParent()).findViewById(R.id.img_phone).performClick();
        // A merchant without a phone number gets a toast instead of a call intent.
        assertTrue(ShadowToast.showedToast("暂无电话"));
    }

    @Test
    public void emptyKeywordAsksForOne() {
        ((ClearEditText) a.findViewById(R.id.home_edittext)).setText(" ");
        a.findViewById(R.id.home_frame).performClick();
        // A single space counts as an empty keyword.
        assertTrue(ShadowToast.showedToast("请输入搜索关键字"));
    }
}
