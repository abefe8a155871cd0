/*
 * Drives the category home, the web article screen and the details screen under Robolectric
 * against a NewsServer started before each test, and waits on asynchronous loads and toasts with
 * the polling helpers from ArticleScreensTest. The first test checks the list order, the intent an
 * item tap starts and the read mark that tap leaves in ReadSQLUtils. The other two first register
 * and sign in a member of their own through signInNew. They then ask the server directly for that
 * member's comments and favourites, so what they check is the stored data.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.ask;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.signIn;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.tapSheet;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitShown;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise home by category and the article screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseHomeTest {
    /**
     * The article id is appended to this base, so article 103 loads H5 + "103", and the share link
     * adds id1, id2 and id3 after it.
     */
    private static final String H5 = "http://news.example/H5/Article/?id=";

    @Before
    public void setUp() throws Exception {
        // Each writing test registers a different phone number, so the records one test leaves on
        // the server never meet another test's member.
        NewsServer.start();
    }

    @Test
    public void firstCategoryListsArticlesAndOpensOne() throws Exception {
        // setup() runs create, start and resume, so the category request is already under way when
        // waitFor starts polling.
        final Activity a = Robolectric.buildActivity(FragmentHomeYiActivity.class).setup().get();
        // The page and its list are made when the categories arrive.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
                // More than two rows means the banner row plus at least two articles, which the
                // assertions below read at positions 1 and 2.
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // Row 0 is the banner; the articles follow, newest first.
        assertEquals("104", ((ArticleListBean) list.getAdapter().getItem(1)).getArticleId());
        assertEquals("103", ((ArticleListBean) list.getAdapter().getItem(2)).getArticleId());
        // Clicks position 2 (article 103) without a row view, so the started intent and the read
        // mark must follow from the position alone.
        list.performItemClick(null, 2, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsWebYiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("ID"));
        assertEquals(H5 + "103", opened.getStringExtra("URL"));
        // The click marks the article read in the local table, and deleting the row straight after
        // keeps it from lingering for other tests that share the table.
        assertTrue(ReadSQLUtils.getInstance(a).isHave("103"));
        ReadSQLUtils.getInstance(a).deletOneByU("103");

        ((EditText) a.findViewById(R.id.home_edittext)).setText(" ");
        a.findViewById(R.id.home_frame).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleIsReadCommentedFavouritedAndSharedToEarn() throws Exception {
        String me = signInNew("13900000121");
        Intent i = new Intent().putExtra("ID", "102").putExtra("URL", H5 + "102");
        Activity a = Robolectric.buildActivity(NewsWebYiActivity.class, i).setup().get();
        // The share-earn button is the sign that the page is ready, and the plain share button
        // must then be gone.
        waitShown(a, R.id.news_share_earnmoney);
        WebView web = (WebView) a.findViewById(R.id.webView);
        assertEquals(H5 + "102", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.news_share_normal).getVisibility());

        a.findViewById(R.id.tv_writecomment).performClick();
        // The comment box is a popup window, so it is reached through the application's shadow
        // rather than the activity's views.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.group_discuss)).setText("茶不错");
        pop.getContentView().findViewById(R.id.commit_mess_Btn).performClick();
        waitToast("评论成功");
        // The stored comment is checked by asking the server for this member's comments, not just
        // by trusting the toast.
        assertTrue(ask("{\"Class\":\"PersonComment\",\"MemberId\":\"" + me + "\"}").contains("茶不错"));

        a.findViewById(R.id.news_collect).performClick();
        waitToast("收藏成功");

        a.findViewById(R.id.news_share_earnmoney).performClick();
        tapSheet(a.getString(R.string.view_share_circle));
        waitToast("分享成功，获得收益1.0元");
        // The earning share must carry the member's id three times, as id1, id2 and id3 after the
        // article URL, and ShareAction.last exposes the most recent share so its URL can be
        // compared.
        assertEquals(H5 + "102&id1=" + me + "&id2=" + me + "&id3=" + me, ShareAction.last.web.url);
    }

    @Test
    public void detailsShowArticleAndFavourite() throws Exception {
        String me = signInNew("13900000122");
        // The screen is given only the article id and loads the title, editor and source itself,
        // and relative_content appears once they are shown.
        Activity a = Robolectric.buildActivity(NewsDetailsActivity.class, new Intent().putExtra("ID", "101")).setup().get();
        waitShown(a, R.id.relative_content);
        assertEquals("泉诺科技发布4G入口新版本", ArticleScreensTest.text(a, R.id.tv_newstitle));
        assertEquals("泉诺科技", ArticleScreensTest.text(a, R.id.tv_news_editor));
        assertEquals("来源:泉诺科技", ArticleScreensTest.text(a, R.id.tv_news_from));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_news_type).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.news_share_earnmoney).getVisibility());
        a.findViewById(R.id.news_collect).performClick();
        waitToast("收藏成功");
        // The favourite is confirmed on the server by its ArticleId inside this member's
        // favourites.
        assertTrue(ask("{\"Class\":\"PersonFavorite\",\"MemberId\":\"" + me + "\"}").contains("\"ArticleId\":\"101\""));
        a.findViewById(R.id.tv_pinglun).performClick();
        // The comments link starts a screen that carries the same article id.
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("ID"));
    }

    /** Registers a member of its own for a test that leaves favourites, comments or earnings, signs in, returns the id. */
    private static String signInNew(String phone) throws Exception {
        // The register reply is not checked and the password is derived from the phone, so if the
        // number already exists, signIn still uses the password it was registered with.
        ask("{\"Class\":\"Register\",\"Username\":\"" + phone + "\",\"Password\":\"pw" + phone + "\"}");
        signIn(phone, "pw" + phone);
        // The member id is read from the User entry that sign-in leaves in ACache.
        return ((UserBeanWhat) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("User")).getUserId();
    }
}
