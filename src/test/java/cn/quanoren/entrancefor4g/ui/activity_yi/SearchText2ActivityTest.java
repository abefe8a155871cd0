/*
 * Checks the search screen opened with a KeyWords extra. setUp waits until that first search's
 * article shows, then each test searches again through the search frame, the keyboard's search
 * action or a blank keyword. Rows are found with AccountListsTest.row and text with
 * ArticleScreensTest, and a tapped row is checked both in the read table and in the
 * NewsWebActivity intent it starts.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen as ZhengWuActivity opens it: a tapped article is marked read and opened. */
@RunWith(RobolectricTestRunner.class)
public class SearchText2ActivityTest {
    private SearchText2Activity a;

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        // The KeyWords extra starts a search at once, so setUp can wait for its result before any
        // test edits the box.
        a = Robolectric.buildActivity(SearchText2Activity.class, new Intent().putExtra("KeyWords", "地铁")).setup().get();
        shows(a, "地铁1号线延长运营时间");
    }

    @Test
    public void tappedArticleIsMarkedReadAndOpened() throws Exception {
        ((EditText) a.findViewById(R.id.home_edittext)).setText("社保");
        a.findViewById(R.id.home_frame).performClick();
        View row = AccountListsTest.row(a, "社保卡线上申领说明");
        // The old result must be gone, which shows the new search replaced the list instead of
        // adding to it.
        assertNull(ArticleScreensTest.find(a.getWindow().getDecorView(), "地铁1号线延长运营时间"));
        ListView list = (ListView) row.getParent();
        // Checked before the tap so the read mark is known to come from it, and removed after so
        // the table is left as it was.
        assertFalse(ReadSQLUtils.getInstance(a).isHave("203"));
        // The row's own position in its parent list is used, so any header rows are counted.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(ReadSQLUtils.getInstance(a).isHave("203"));
        ReadSQLUtils.getInstance(a).deletOneByU("203");
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("203", started.getStringExtra("ID"));
    }

    @Test
    public void keyboardSearchKeySearches() throws Exception {
        EditText box = (EditText) a.findViewById(R.id.home_edittext);
        box.setText("社保");
        // The editor action alone must start the search, and row() then waits for its result.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AccountListsTest.row(a, "社保卡线上申领说明");
    }

    @Test
    public void emptyKeywordAsksForOne() {
        ((EditText) a.findViewById(R.id.home_edittext)).setText(" ");
        a.findViewById(R.id.home_frame).performClick();
        // On this screen a blank keyword brings a toast asking for a keyword.
        assertTrue(ShadowToast.showedToast("请输入搜索关键字"));
    }
}
