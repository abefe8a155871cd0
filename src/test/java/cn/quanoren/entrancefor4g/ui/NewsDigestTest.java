/*
 * Drives the news digest screens under Robolectric against the NewsServer back end, which setUp
 * starts before every test. Each test builds an activity, clicks its tabs, list rows, footers or
 * buttons, and then polls with waitFor until the asynchronous answer shows up in an adapter, a
 * view's text or a toast. It then checks that result or the Intent the click started. The helpers
 * rows and texts turn an adapter or a tab strip into a list of strings, so one assertEquals can
 * compare a whole screen. openDigest, page and tips set up a loaded digest, build an item's launch
 * Intent from the server's NewsDetail answer, and collect the toast trail of reading aloud.
 * Several tests also query the server with ask to confirm what a click stored.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.NewsHomeImgBean;
import cn.quanoren.entrancefor4g.bean.NewsHomeTopBean;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import stubs.server.NewsServer;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import static cn.quanoren.entrancefor4g.ui.EnterpriseScreensTest.footer;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.ask;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.closeBeforeAnswer;
import static cn.quanoren.entrancefor4g.ui.activity_yi.SmallScreensTest.drag;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.signIn;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.tapSheet;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.text;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitShown;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news digest (新闻汇) screens' jobs against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsDigestTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test and ahead of any activity build, because screens send requests as
        // soon as setup() creates them.
        NewsServer.start();
    }

    @Test
    public void browsesDigestByColumnAndDay() throws Exception {
        // openDigest returns only once the home list holds its five item rows, so the assertions
        // below see loaded data.
        Activity a = openDigest();
        LinearLayout tabs = (LinearLayout) a.findViewById(R.id.mRadioGroup_content);
        final ListView home = (ListView) a.findViewById(R.id.listView_xinwen);
        // The tab strip's TextView children are read in order, with the home tab first.
        assertEquals("[首页, 要闻, 生活, 科技]", texts(tabs).toString());
        // rows marks the cover item with 封面 and the pinned item with 置顶; plain items show their
        // category followed by their ID.
        final String today = "[封面401, 置顶305, 要闻301, 要闻302, 科技306]";
        assertEquals(today, rows(home).toString());
        // getCount also counts the list's header and footer views. rows drops these because their
        // items are not beans, so five rows give a count of 7.
        int shown = 7;
        assertEquals(shown, home.getCount());
        // Each footer click loads one earlier day of two items. The loop waits for that day's
        // named item to appear, then expects the count to go 7, then 9, then 11.
        for (final String earlier : new String[]{"生活303", "要闻308"}) {
            footer(home).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return rows(home).contains(earlier);
                }
            });
            // shown is raised before the comparison, so each pass checks the new total.
            assertEquals(shown += 2, home.getCount());
        }
        // A downward drag of 400 pixels refreshes the list, which drops the earlier days and
        // returns to today's five rows and a count of 7.
        drag(home, 400);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(home).toString().equals(today);
            }
        });
        assertEquals(7, home.getCount());
        // Clicking tab index 1 shows that column's own list, my_listView, which is looked up only
        // after the click.
        tabs.getChildAt(1).performClick();
        final ListView column = (ListView) a.findViewById(R.id.my_listView);
        assertEquals("[要闻301, 要闻302, 要闻305]", rows(column).toString());
        // The column footer is a TextView whose text names the next day it will load.
        TextView more = (TextView) footer(column);
        assertEquals("上拉加载更多 2017-03-04", more.getText().toString());
        // One click appends one item, so the wait ends at four rows with the new item last.
        more.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(column).size() == 4;
            }
        });
        assertEquals("要闻307", rows(column).get(3));
    }

    @Test
    public void browsesDayByDay() throws Exception {
        // This screen shows a single day per page, and its tab strip holds only that day's
        // categories.
        Activity a = Robolectric.buildActivity(XinwenHuiActivity.class).setup().get();
        waitShown(a, R.id.relative_content);
        final ListView list = (ListView) a.findViewById(R.id.my_listView);
        LinearLayout tabs = (LinearLayout) a.findViewById(R.id.xinwen_lin);
        assertEquals("[要闻, 科技]", texts(tabs).toString());
        assertEquals("[要闻301, 要闻302, 要闻305, 科技306]", rows(list).toString());
        // The footer here replaces the page with the previous day instead of appending, so four
        // rows become three and the tabs change with them.
        footer(list).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).size() == 3;
            }
        });
        assertEquals("[要闻307, 生活303, 生活304]", rows(list).toString());
        assertEquals("[要闻, 生活]", texts(tabs).toString());
        // Tapping the second tab scrolls the list to that category's first item; idle runs the
        // scroll posted to the main looper before the position is read.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getFirstVisiblePosition());
        // Two more footer clicks step back two more days; the last day has no items and the list
        // ends up empty.
        for (final String day : new String[]{"[要闻308, 科技309]", "[]"}) {
            footer(list).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return rows(list).toString().equals(day);
                }
            });
        }
    }

    @Test
    public void readsAndUpVotesItem() throws Exception {
        Activity a = openDigest();
        ((LinearLayout) a.findViewById(R.id.mRadioGroup_content)).getChildAt(1).performClick();
        final ListView column = (ListView) a.findViewById(R.id.my_listView);
        // Within this column, position 2 (item 302) opens as a web page with a url extra, while
        // position 1 (item 301) opens the native details screen with ID and Type extras.
        column.performItemClick(null, 2, 0);
        // getNextStartedActivity consumes the recorded Intent, so the second call below returns
        // the one started by the second click.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(XinwenHuiWebTextActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/H5/News/?id=302", page.getStringExtra("url"));
        column.performItemClick(null, 1, 0);
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(XinwenHuiDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("301", item.getStringExtra("ID"));
        assertEquals("NewsList", item.getStringExtra("Type"));
        // The details screen is built from the very Intent the list produced, so it loads from the
        // list's extras.
        final Activity d = Robolectric.buildActivity(XinwenHuiDetailsActivity.class, item).setup().get();
        waitShown(d, R.id.relative_content);
        assertEquals("全省4G用户突破三千万", text(d, R.id.tv_newstitle));
        assertEquals("新闻汇 2017-03-05", text(d, R.id.tv_newsfrom));
        assertEquals("全省4G用户数突破三千万，网络覆盖全部乡镇。", text(d, R.id.tv_newscontent));
        // The vote count starts from the U extra the list passed, not from a fresh server value.
        assertEquals(item.getStringExtra("U"), text(d, R.id.tv_ding_num));
        // up is the count expected after one vote; for example, a U of "12" expects "13".
        final String up = String.valueOf(Integer.parseInt(item.getStringExtra("U")) + 1);
        d.findViewById(R.id.ding_layout).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return up.equals(text(d, R.id.tv_ding_num));
            }
        });
        // The vote also reaches the bean behind list position 1, so returning to the list shows
        // the new count.
        assertEquals(up, ((XinwenHuiBean) column.getAdapter().getItem(1)).getU());
        // A second vote on the same item is refused with a toast at once, with no request to wait
        // for.
        d.findViewById(R.id.ding_layout).performClick();
        assertEquals("已经点评过了", ShadowToast.getTextOfLatestToast());
        closeBeforeAnswer(XinwenHuiDetailsActivity.class, item);
    }

    @Test
    public void votesOncePerItem() throws Exception {
        final Activity a = Robolectric.buildActivity(XinwenHuiActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.my_listView);
        // Waits until child 1, the first item row, has been laid out.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        View row = list.getChildAt(1);
        assertEquals("全省4G用户突破三千万", text(row, R.id.tv_newstitle));
        int up = Integer.parseInt(text(row, R.id.tv_ding_num));
        // The up-vote on the row updates its count immediately, without waiting for the server.
        row.findViewById(R.id.id_hand).performClick();
        assertEquals(String.valueOf(up + 1), text(row, R.id.tv_ding_num));
        // Once an item has a vote, a down-vote on it is refused, so each item takes one vote
        // whichever way it goes.
        row.findViewById(R.id.id_hand_cai).performClick();
        assertEquals("已经点评过了", ShadowToast.getTextOfLatestToast());
        // The next row is a separate item and takes its own down-vote.
        View next = list.getChildAt(2);
        int down = Integer.parseInt(text(next, R.id.tv_cai_num));
        next.findViewById(R.id.id_hand_cai).performClick();
        assertEquals(String.valueOf(down + 1), text(next, R.id.tv_cai_num));
        list.performItemClick(next, 2, 0);
        final Activity d = Robolectric.buildActivity(XinwenHuiDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitShown(d, R.id.relative_content);
        // detailUp is derived from the details screen's own count, which may differ from the
        // row's.
        final String detailUp = String.valueOf(Integer.parseInt(text(d, R.id.tv_ding_num)) + 1);
        d.findViewById(R.id.ding_layout).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detailUp.equals(text(d, R.id.tv_ding_num));
            }
        });
        // The server's record for 301 must carry the row's up-vote, up + 1, which shows the
        // in-list vote was sent and not only drawn.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ask("{\"Class\":\"NewsDetail\",\"ID\":\"301\"}").contains("\"u\":\"" + (up + 1) + "\"");
            }
        });
    }

    @Test
    public void postsAndReadsReplies() throws Exception {
        // Posting replies needs a signed-in member.
        signIn("13800000001", "123456");
        final Activity a = Robolectric.buildActivity(XinwenHuiCommentListActivity.class, new Intent().putExtra("ID", "303")).setup().get();
        waitShown(a, R.id.realtabcontent);
        a.findViewById(R.id.tv_writecomment).performClick();
        // The reply box is a PopupWindow, found as the application's latest popup.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        // An empty reply is refused with a toast before any request is sent.
        pop.getContentView().findViewById(R.id.commit_mess_Btn).performClick();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.group_discuss)).setText(" 出门踏青 ");
        pop.getContentView().findViewById(R.id.commit_mess_Btn).performClick();
        waitToast("发表成功");
        final ListView list = (ListView) a.findViewById(R.id.hot_list);
        // The new reply is expected as the first row once the list reloads.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0 && "出门踏青".equals(text(list.getChildAt(0), R.id.tv_content));
            }
        });
        assertEquals("张三", text(list.getChildAt(0), R.id.tv_username));
        // The popup closes only after a successful post.
        assertFalse(pop.isShowing());
    }

    @Test
    public void favouritesItemPage() throws Exception {
        signIn("13800000001", "123456");
        // page builds the Intent from the server's NewsDetail fields, as the digest lists do.
        Activity a = Robolectric.buildActivity(XinwenHuiWebTextActivity.class, page("304")).setup().get();
        a.findViewById(R.id.news_collect).performClick();
        waitToast("收藏成功");
        // The same button toggles: the first tap adds the favourite and the second removes it.
        a.findViewById(R.id.news_collect).performClick();
        waitToast("取消收藏成功");
    }

    @Test
    public void readsTabAndItemAloud() throws Exception {
        Activity a = openDigest();
        // img_sound reads the home tab aloud item by item; tips runs the looper and returns the
        // toasts in order.
        a.findViewById(R.id.img_sound).performClick();
        List<String> tips = tips();
        // Four starts and three "next item" tips mean four items were read in sequence, ending
        // with full progress and completion.
        assertEquals(4, Collections.frequency(tips, "开始播放"));
        assertEquals(3, Collections.frequency(tips, "播放下一条新闻"));
        assertEquals("[开始播放, 缓冲进度100%，播放进度100%, 播放完成]", tips.subList(tips.size() - 3, tips.size()).toString());
        final Activity d = Robolectric.buildActivity(XinwenHuiDetailsActivity.class, page("304")).setup().get();
        waitShown(d, R.id.relative_content);
        // tips stops as soon as it has seen 播放完成. Without this reset, the digest's last toast
        // would still be the latest and would end the collection on the first task.
        ShadowToast.reset();
        // The details screen's button reads a single item, so exactly one start appears.
        d.findViewById(R.id.over).performClick();
        tips = tips();
        assertEquals("开始播放", tips.get(0));
        assertEquals(1, Collections.frequency(tips, "开始播放"));
        assertEquals("播放完成", tips.get(tips.size() - 1));
    }

    @Test
    public void webPageTakesRepliesAndShares() throws Exception {
        signIn("13800000002", "654321");
        Activity a = Robolectric.buildActivity(XinwenHuiWebActivity.class, page("309")).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        // The web view loads the LinkUrl that page copied into the url extra.
        assertEquals("http://news.example/H5/News/?id=309", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.tv_writecomment).performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.group_discuss)).setText("热点多了");
        pop.getContentView().findViewById(R.id.commit_mess_Btn).performClick();
        waitToast("发表成功");
        // The reply is checked on the server under the signed-in member's name.
        assertTrue(ask("{\"Class\":\"ReplyList\",\"Module\":\"News\",\"ContentId\":\"309\"}").contains("\"UserName\":\"李四\""));
        a.findViewById(R.id.tv_pinglun).performClick();
        assertEquals("309", shadowOf(a).getNextStartedActivity().getStringExtra("ID"));
        // The share button opens a sheet, and tapSheet picks the WeChat entry by its label.
        a.findViewById(R.id.news_share).performClick();
        tapSheet(a.getString(R.string.view_share_wechat));
        assertEquals("http://news.example/H5/News/?id=309", ShareAction.last.web.url);
    }

    @Test
    public void signedOutRepliesAndFavouritesOpenLogin() throws Exception {
        Activity list = Robolectric.buildActivity(XinwenHuiCommentListActivity.class, new Intent().putExtra("ID", "301")).setup().get();
        list.findViewById(R.id.tv_writecomment).performClick();
        assertEquals(LoginActivityFor.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Activity d = Robolectric.buildActivity(XinwenHuiDetailsActivity.class, page("301")).setup().get();
        d.findViewById(R.id.tv_writecomment).performClick();
        assertEquals(LoginActivityFor.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        Activity p = Robolectric.buildActivity(XinwenHuiWebTextActivity.class, page("301")).setup().get();
        p.findViewById(R.id.news_collect).performClick();
        assertEquals(LoginActivityFor.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper task by task until reading aloud ends; the tips it showed, in order. */
    private static List<String> tips() {
        List<String> out = new ArrayList<String>();
        // The 10000-task cap ends the loop if the completion tip never shows; otherwise it stops
        // right after collecting 播放完成.
        for (int i = 0; i < 10000 && !out.contains("播放完成"); i++) {
            // Running one task at a time lets each toast be read before the next task replaces it.
            shadowOf(Looper.getMainLooper()).runOneTask();
            String t = ShadowToast.getTextOfLatestToast();
            // The latest toast stays the same across tasks, so only changes are recorded; two
            // identical tips in a row count as one.
            if (t != null && (out.isEmpty() || !t.equals(out.get(out.size() - 1)))) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void sharesDigestAndItem() throws Exception {
        final Activity a = openDigest();
        // This button makes the digest fetch its share link. The wait reads the private field
        // newUrl through reflection until it is set, because the sheet needs the link.
        a.findViewById(R.id.over).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(a, "newUrl") != null;
            }
        });
        tapSheet(a.getString(R.string.view_share_wechat));
        waitToast(" 分享成功啦");
        Calendar c = Calendar.getInstance();
        assertEquals("http://news.example/H5/News/?id=401", ShareAction.last.web.url);
        // The title is built from today's date. Calendar months start at 0, hence the +1; for
        // example, March 5 gives 3月5日4G入口新闻汇.
        assertEquals((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日4G入口新闻汇", ShareAction.last.web.title);
        Activity p = Robolectric.buildActivity(XinwenHuiWebTextActivity.class, page("306")).setup().get();
        // An item page's share puts the item's category into the title and its title into the
        // description.
        p.findViewById(R.id.news_share_normal).performClick();
        tapSheet(p.getString(R.string.view_share_circle));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
        assertEquals("http://news.example/H5/News/?id=306", ShareAction.last.web.url);
        assertEquals("新闻汇-科技", ShareAction.last.web.title);
        assertEquals("本地高校发布智能农业成果", ShareAction.last.web.description);
    }

    /** The digest as its host starts it, once the home tab has its rows. */
    private static Activity openDigest() throws Exception {
        // Xwh_List_2Activity is the host that starts the digest.
        final Activity a = Robolectric.buildActivity(Xwh_List_2Activity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list is looked up on every poll, since it may not exist until the home tab's
                // view has been created.
                ListView home = (ListView) a.findViewById(R.id.listView_xinwen);
                return home != null && rows(home).size() == 5;
            }
        });
        return a;
    }

    /** An item's page as the digest lists open it. */
    private static Intent page(String id) throws Exception {
        // getString throws if the NewsDetail answer lacks any of these fields, which fails the
        // test at its setup.
        String n = ask("{\"Class\":\"NewsDetail\",\"ID\":\"" + id + "\"}");
        JSONObject o = new JSONObject(n);
        // The extras carry the names the screens read: ID, url, Category, Title and Img.
        return new Intent().putExtra("ID", id).putExtra("url", o.getString("LinkUrl")).putExtra("Category", o.getString("Category"))
                .putExtra("Title", o.getString("Title")).putExtra("Img", o.getString("Img"));
    }

    /** The list's items as column and ID (cover and top rows marked). */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        Adapter ad = list.getAdapter();
        // A missing adapter gives an empty list. Items of other types, such as the data of header
        // or footer views, are skipped.
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            Object o = ad.getItem(i);
            if (o instanceof NewsHomeImgBean) {
                out.add("封面" + ((NewsHomeImgBean) o).getID());
            } else if (o instanceof NewsHomeTopBean) {
                out.add("置顶" + ((NewsHomeTopBean) o).getID());
            } else if (o instanceof XinwenHuiBean) {
                out.add(((XinwenHuiBean) o).getCategory() + ((XinwenHuiBean) o).getID());
            }
        }
        return out;
    }

    private static List<String> texts(LinearLayout tabs) {
        List<String> out = new ArrayList<String>();
        // Each child is cast to TextView, so a child of any other type would throw.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            out.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
