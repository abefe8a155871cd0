/*
 * Drives the enterprise screens under Robolectric with NewsServer started before each test: the
 * QiYeActivity feed and its paging, opening articles, banners and accounts, the ZhiTongCheActivity
 * company grid, direct search from the feed's search box, sharing, and the two company grid
 * adapters. Each test builds a screen and polls with waitFor until the asynchronous replies have
 * filled its views. It then clicks and reads the intents the screen started from its shadow. The
 * list helpers count a header and a load-more footer around the articles, so article positions
 * start at 1.
 */
package cn.quanoren.entrancefor4g.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.ModuleGridServiceZhengAdapter;
import cn.quanoren.entrancefor4g.adapter.ModuleGridServiceZhengAdapter2;
import cn.quanoren.entrancefor4g.bean.CompanyBean;
import cn.quanoren.entrancefor4g.bean.ZhidaListBean;
import cn.quanoren.entrancefor4g.ui.activity_yi.NewsWebActivity;
import cn.quanoren.entrancefor4g.ui.activity_yi.QiYeCenterActivity;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.tapSheet;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitShown;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitToast;
import static cn.quanoren.entrancefor4g.ui.MainScreenTest.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise screens' jobs (企业号, 直通车, direct search) against the news back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseScreensTest {
    /**
     * Prefix of the H5 page addresses the screens put into their intents; each expected address is
     * this plus a page path and an id.
     */
    private static final String H5 = "http://news.example/H5/";

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
    }

    @Test
    public void browsesFeedAndPagesIt() throws Exception {
        QiYeActivity a = feed();
        assertEquals("企业号", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        // The service pager above the feed has three pages.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.home_servicepager)).getAdapter().getCount());
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // Position 0 is the list header, so position 1 is the first article.
        assertEquals("海峡茶业获评优质品牌", title(list, 1));
        // Clicking the footer requests the next page; waitFor polls until the 20 first-page rows
        // have grown to 22.
        footer(list).performClick();
        waitFor(rows(list, 22));
        assertEquals("海峡茶业9号茶园开放参观", title(list, 22));
        // A second click finds no further page, so the footer changes its text instead of adding
        // rows.
        footer(list).performClick();
        waitFor(shows(footer(list), "没有更多了"));
        // 22 articles plus the header and the footer give an adapter count of 24, unchanged by the
        // last click.
        assertEquals(22 + 2, list.getAdapter().getCount());
    }

    @Test
    public void opensArticleFromFeedAndBanner() throws Exception {
        QiYeActivity a = feed();
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // A tap on the header's blank area opens nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Position 2 is the second article; the tap records it as read in ReadSQLUtils before the
        // started intent is checked.
        list.performItemClick(null, 2, 0);
        assertTrue(ReadSQLUtils.getInstance(a).isHave("103"));
        // Deletes the read mark again so the row's id is no longer stored.
        ReadSQLUtils.getInstance(a).deletOneByU("103");
        // getNextStartedActivity also consumes the intent, so the banner check below reads the
        // next launch.
        Intent row = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("103", row.getStringExtra("ID"));
        // The web address is H5 plus "Article/?id=" plus the article id, here 103.
        assertEquals(H5 + "Article/?id=103", row.getStringExtra("URL"));
        // The banner lives in the list header, so the list is scrolled back to it before its pager
        // child is reached.
        top(list);
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The first banner page opens article 104 in the same web screen.
        banner.getChildAt(0).performClick();
        Intent top = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("104", top.getStringExtra("ID"));
    }

    @Test
    public void viewsAccountFromFeedAndCallsIt() throws Exception {
        QiYeActivity feed = feed();
        ListView rows = (ListView) feed.findViewById(R.id.load_more_small_image_list_view);
        // Tapping the account name inside a row, not the row itself, opens the account page.
        row(rows, "泉诺科技招聘移动开发工程师").findViewById(R.id.tv_news_editor).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(QiYeCenterActivity.class.getName(), open.getComponent().getClassName());
        QiYeCenterActivity a = account(open);
        assertEquals("0591-88880001", ((TextView) a.findViewById(R.id.tell_phone)).getText().toString());
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // 11 articles plus header and footer; this account's articles fit in one page.
        assertEquals(11 + 2, list.getAdapter().getCount());
        assertEquals("泉诺科技招聘移动开发工程师", title(list, 1));
        assertEquals("泉诺科技9月技术沙龙", title(list, 11));
        // Reads the manifest's requested permissions, so a missing CALL_PHONE entry fails here
        // rather than at the call.
        String[] asked = a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CALL_PHONE));
        // With the permission granted, the phone row starts the call directly instead of asking
        // for it.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.linner_phone).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The data is the shown number behind the tel: scheme.
        assertEquals("tel:0591-88880001", call.getDataString());
    }

    @Test
    public void browsesExpressAndChangesCompanies() throws Exception {
        final Activity a = Robolectric.buildActivity(ZhiTongCheActivity.class, new Intent().putExtra("titleName", "企业直通车")).setup().get();
        final GridView companies = (GridView) a.findViewById(R.id.newadd_gv);
        // The grid is complete once it has an adapter and eight laid-out cells, one batch of
        // companies.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return companies.getAdapter() != null && companies.getChildCount() == 8;
            }
        });
        assertTrue(find(companies, "闽都电子") != null);
        // The express news list holds 22 rows, with no header or footer counted here.
        assertEquals(22, ((ListView) a.findViewById(R.id.ztcnews_list)).getAdapter().getCount());
        assertTrue(find(a.findViewById(R.id.grid_ztc_product), "明前茉莉花茶") != null);
        // Each click on tv_changedata swaps in the next batch; the first batch's company is gone
        // once the second shows.
        a.findViewById(R.id.tv_changedata).performClick();
        waitFor(shows(companies, "福清玻璃"));
        assertNull(find(companies, "闽都电子"));
        companies.performItemClick(null, 0, 0);
        // The first cell of the second batch opens company page 09; the extra key here is
        // lowercase "url".
        assertEquals(H5 + "Company/?id=09", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        // Two more clicks bring the first batch back, so the batches wrap around.
        a.findViewById(R.id.tv_changedata).performClick();
        a.findViewById(R.id.tv_changedata).performClick();
        waitFor(shows(companies, "闽都电子"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void directSearchOpensPageOrResultList() throws Exception {
        QiYeActivity a = feed();
        EditText key = (EditText) a.findViewById(R.id.home_edittext);
        // A key of only a space counts as empty and is refused with a toast.
        key.setText(" ");
        a.findViewById(R.id.home_frame).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        // A key with no match opens a dialog with the not-found text instead of starting a screen.
        key.setText("天气");
        a.findViewById(R.id.home_frame).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null
                        && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "对不起，暂未搜索到相关内容") != null;
            }
        });
        // A single match opens its company page in WebActivity.
        key.setText("鼓山");
        a.findViewById(R.id.home_frame).performClick();
        Intent page = waitStarted(a, WebActivity.class);
        assertEquals(H5 + "Company/?id=06", page.getStringExtra("url"));
        // Several matches go to ZhiDaResultActivity as a Serializable list under "zhida", three
        // for this key.
        key.setText("茶");
        a.findViewById(R.id.home_frame).performClick();
        Intent result = waitStarted(a, ZhiDaResultActivity.class);
        assertEquals(3, ((List<ZhidaListBean>) result.getSerializableExtra("zhida")).size());
        // The result screen is built from the very intent the search started, so it lists the same
        // three entries.
        ZhiDaResultActivity r = Robolectric.buildActivity(ZhiDaResultActivity.class, result).setup().get();
        ListView list = (ListView) r.findViewById(R.id.zhida_list);
        assertEquals("海峡茶业", ((TextView) list.getChildAt(0)).getText().toString());
        // The third row opens company page 23.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals(H5 + "Company/?id=23", shadowOf(r).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void sharesChannelAndAccount() throws Exception {
        QiYeActivity a = feed();
        // The over button opens the share sheet; tapSheet picks the platform by its label and
        // ShareAction.last keeps what was shared.
        a.findViewById(R.id.over).performClick();
        tapSheet("微信好友");
        waitToast(" 分享成功啦");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        // The feed shares the ComIndex page with a fixed title and description.
        assertEquals(H5 + "ComIndex/", ShareAction.last.web.url);
        assertEquals("4G入口-企业号", ShareAction.last.web.title);
        assertEquals("4G入口企业号：本地企业资讯一站看", ShareAction.last.web.description);
        // An account shares its Media page with the UserId as id and MediaName as title.
        QiYeCenterActivity c = account(new Intent().putExtra("UserId", "m102").putExtra("MediaName", "海峡茶业"));
        c.findViewById(R.id.over).performClick();
        tapSheet("微信朋友圈");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
        assertEquals(H5 + "Media/?id=m102", ShareAction.last.web.url);
        assertEquals("海峡茶业", ShareAction.last.web.title);
        assertEquals("茶叶种植与销售", ShareAction.last.web.description);
    }

    @Test
    public void accountGridsShowACompanyList() throws Exception {
        // A bare Activity is enough here because the adapters are driven directly, without a
        // screen of their own.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<CompanyBean> companies = new Gson().fromJson("[{\"AppName\":\"海峡茶业有限公司\",\"Img\":\"\"}]",
                new TypeToken<List<CompanyBean>>() {}.getType());
        GridView grid = new GridView(a);
        for (BaseAdapter adapter : new BaseAdapter[]{new ModuleGridServiceZhengAdapter(a, companies, true),
                new ModuleGridServiceZhengAdapter2(a, companies, true)}) {
            // getView with a null convertView inflates a fresh cell for the only company.
            View item = adapter.getView(0, null, grid);
            // The eight-character name shows only its first five characters.
            assertEquals("海峡茶业有", ((TextView) item.findViewById(R.id.main_item_grid_1_tv)).getText().toString());
            // The cell's click is exercised only to show it does not throw.
            item.findViewById(R.id.main_liner).performClick();
        }
    }

    /** The enterprise feed as the home hub opens it, once its list and header have come. */
    private static QiYeActivity feed() throws Exception {
        QiYeActivity a = Robolectric.buildActivity(QiYeActivity.class,
                new Intent().putExtra("titleName", "企业号").putExtra("ImgTitle", "http://news.example/img/qiye.png")).setup().get();
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // The first page holds 20 articles; the screen is returned only once they are in.
        waitFor(rows(list, 20));
        return a;
    }

    private static QiYeCenterActivity account(Intent intent) throws Exception {
        // Waits through waitShown on main_content before the test reads the page.
        QiYeCenterActivity a = Robolectric.buildActivity(QiYeCenterActivity.class, intent).setup().get();
        waitShown(a, R.id.main_content);
        return a;
    }

    /** The list holds its header, n articles and the load-more footer. */
    static Callable<Boolean> rows(final ListView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // For n = 20 the adapter count must be 22, and exactly one header is expected.
                return list.getHeaderViewsCount() == 1 && list.getAdapter().getCount() == n + 2;
            }
        };
    }

    static Callable<Boolean> shows(final View v, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Polled by waitFor until a descendant of v shows the text.
                return find(v, text) != null;
            }
        };
    }

    static String title(ListView list, int position) {
        // Casts the item to ArticleListBean, so callers ask only for article positions, never 0,
        // the header.
        return ((cn.quanoren.entrancefor4g.bean.ArticleListBean) list.getItemAtPosition(position)).getTitle();
    }

    /** Scrolls the list back to its header and lets it lay out. */
    static void top(ListView list) {
        list.setSelection(0);
        // Advances the paused main looper by 100 ms so pending layout passes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The load-more footer below the list's rows. */
    static View footer(ListView list) {
        // HeaderViewListAdapter hands back the footer view itself for the last position, so clicks
        // on it reach the real footer.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** The list row (a child of the list) that shows this text. */
    static View row(View list, String text) {
        View v = find(list, text);
        // Climbs from the matching view until its parent is the list; the text must lie inside the
        // list for the climb to end there.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
