/*
 * Drives the account screens under Robolectric against the NewsServer back end: profile editing,
 * favourites tabs, forwards and their earnings, earnings and withdrawal records, withdrawal,
 * feedback and about. Most tests sign in as a member, build a screen, act through clicks, dialogs
 * and popups, and then check both the views and the server's record fetched with ask. List helpers
 * read rows straight from the adapter through getView, so rows need not be laid out. They count
 * headers but leave footer views out, and report -1 until an adapter is set. balanceScreen, edit,
 * list and tap wrap setup steps that several tests repeat.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.AboutUsActivity;
import cn.quanoren.entrancefor4g.ui.ChangePersonalInfo;
import cn.quanoren.entrancefor4g.ui.XinwenHuiWebTextActivity;
import cn.quanoren.entrancefor4g.ui.collectMessageActivity;
import cn.quanoren.entrancefor4g.ui.fragment.FeedBackDetailDialog;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentToNewsHui;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentToQi;
import cn.quanoren.entrancefor4g.ui.fragment_yi.FragmentToZhengWu;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.ask;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.closeBeforeAnswer;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.signIn;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.text;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens' jobs against the back-end stand-in (members u8001-u8003 of stubs/data/account.json). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
    }

    @Test
    public void editsProfile() throws Exception {
        signIn("13900008003", "888888");
        // This screen is opened before the edits so a later check can show it picked up the new
        // nickname without being rebuilt.
        Activity open = Robolectric.buildActivity(FragmentMyCenterShow.class).setup().get();
        final Activity a = Robolectric.buildActivity(ChangePersonalInfo.class).setup().get();
        // Waits for the profile to load before editing, so the loaded values do not overwrite the
        // edits.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "孙八".equals(text(a.getWindow().getDecorView(), R.id.tv_nickname));
            }
        });
        assertEquals("暂未设置", text(a.getWindow().getDecorView(), R.id.tv_email));
        edit(a, R.id.relative_nick_name, "孙小八");
        // The first address is refused with a toast and the dialog stays open, so the corrected
        // address goes into that same latest dialog.
        edit(a, R.id.relative_chage_email, "sunba@mail");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("sunba@mail.example");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        a.findViewById(R.id.relative_gendr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv).performClick();
        // The avatar: the gallery, then the crop, are the host's activities; their results are handed back.
        a.findViewById(R.id.relative_change_icon).performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        find(pop.getContentView(), a.getString(R.string.view_choose_photo)).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result hands back a content Uri, and the screen answers by starting the crop
        // Intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The crop returns a 200x200 bitmap in the "data" extra, as crop results carry it.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // One save sends all edits. The server's member record is then expected to hold the
        // nickname, sex, email and an avatar named after the member.
        a.findViewById(R.id.tv_save).performClick();
        waitToast("保存成功");
        String info = ask("{\"Class\":\"MemberInfo\",\"MemberId\":\"u8003\"}");
        assertTrue(info, info.contains("\"NickName\":\"孙小八\"") && info.contains("\"Sex\":\"女\"")
                && info.contains("\"Email\":\"sunba@mail.example\"") && info.contains("avatar_u8003"));
        assertEquals("孙小八", text(open, R.id.tv_username));
        assertEquals("孙小八", text(Robolectric.buildActivity(FragmentMyCenterShow.class).setup().get(), R.id.tv_username));
        // The User object cached in ACache is also expected to carry the new avatar.
        assertTrue(((UserBeanWhat) ACache.get(a).getAsObject("User")).getHeadImage().contains("avatar_u8003"));
        closeBeforeAnswer(ChangePersonalInfo.class, new Intent());
    }

    @Test
    public void listsFavouritesPerTabAndRemovesOne() throws Exception {
        signIn("13900008001", "888888");
        collectMessageActivity a = Robolectric.buildActivity(collectMessageActivity.class).setup().get();
        // list idles the looper and finds the tab's fragment by class; titles waits for the given
        // row count before reading.
        assertEquals("[地铁1号线延长运营时间, 居民身份证办理指南]", titles(list(a, FragmentToZhengWu.class), 2));
        assertEquals("[泉诺科技发布4G入口新版本]", titles(list(a, FragmentToQi.class), 1));
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        ListView news = list(a, FragmentToNewsHui.class);
        assertEquals("[本地高校发布智能农业成果, 省政府发布数字经济行动计划]", titles(news, 2));
        // After the cancel succeeds, the row is removed from the list without a reload, leaving
        // one row.
        row(news, 0).findViewById(R.id.tv_cancle_collect).performClick();
        waitToast("取消收藏成功");
        assertEquals(1, rows(news));
        // Loading more must not bring the removed item back, and a fresh screen shows the server
        // dropped it too.
        loadMore(news);
        assertEquals(1, rows(news));
        collectMessageActivity again = Robolectric.buildActivity(collectMessageActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("[省政府发布数字经济行动计划]", titles(list(again, FragmentToNewsHui.class), 1));
    }

    @Test
    public void readsFavouritedDigestItemAndReplies() throws Exception {
        signIn("13900008001", "888888");
        collectMessageActivity a = Robolectric.buildActivity(collectMessageActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        ListView news = list(a, FragmentToNewsHui.class);
        // -1 waits for any rows; rowOf then finds the row by title, so the order of favourites
        // does not matter.
        titles(news, -1);
        int row = rowOf(news, "省政府发布数字经济行动计划");
        news.performItemClick(row(news, row), row, row);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(XinwenHuiWebTextActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("305", open.getStringExtra("ID"));
        Activity page = Robolectric.buildActivity(XinwenHuiWebTextActivity.class, open).setup().get();
        assertEquals("http://news.example/H5/News/?id=305", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.tv_writecomment).performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.group_discuss)).setText("收藏的好新闻");
        pop.getContentView().findViewById(R.id.commit_mess_Btn).performClick();
        waitToast("发表成功");
        // The reply is checked on the server with its text and the signed-in member's name.
        String replies = ask("{\"Class\":\"ReplyList\",\"Module\":\"News\",\"ContentId\":\"305\"}");
        assertTrue(replies, replies.contains("\"Content\":\"收藏的好新闻\"") && replies.contains("\"UserName\":\"赵六\""));
    }

    @Test
    public void listsForwardsAndOneArticlesEarnings() throws Exception {
        signIn("13900008001", "888888");
        Activity a = Robolectric.buildActivity(MyForwardActivity.class).setup().get();
        ListView forwards = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        assertEquals("[春茶上市：明前茶限时优惠, 居民身份证办理指南]", titles(forwards, 2));
        int row = rowOf(forwards, "春茶上市：明前茶限时优惠");
        // LocalDate prints as yyyy-MM-dd, the form the forward time text is expected to start
        // with.
        String today = LocalDate.now().toString();
        assertTrue(text(row(forwards, row), R.id.tv_news_timer).startsWith("转发时间:" + today));
        forwards.performItemClick(row(forwards, row), row, row);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("102", open.getStringExtra("ArticleID"));
        assertTrue(open.getStringExtra("Time").startsWith(today));
        // The Amount extra is a double, compared with a tolerance of 1e-9.
        assertEquals(2.0, open.getDoubleExtra("Amount", 0), 1e-9);
        Activity d = Robolectric.buildActivity(MyForwardDetailsActivity.class, open).setup().get();
        ListView earnings = (ListView) d.findViewById(R.id.load_more_small_image_list_view);
        // Three rows: row 0 heads the list with the article and its total earnings, and later rows
        // are single shares.
        waitRows(earnings, 3);
        View top = row(earnings, 0);
        assertEquals("春茶上市：明前茶限时优惠", text(top, R.id.tv_news_title));
        assertEquals("收益:2.0", text(top, R.id.tv_forward_num));
        View share = row(earnings, 2);
        assertEquals("转发到:朋友圈", text(share, R.id.tv_earn_type));
        assertEquals("1.0", text(share, R.id.tv_forward_earncount));
    }

    @Test
    public void seesEarningsByDate() throws Exception {
        // Four rows, header included; balanceScreen has already checked the balance in the header.
        Activity a = balanceScreen(MyEarningsActivity.class, 4);
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        assertEquals("2.8", text(row(list, 0), R.id.tv_earn_total));
        assertEquals("+1.0", text(row(list, 1), R.id.tv_amount));
        // The today filter reloads to two rows, and the all filter restores four.
        a.findViewById(R.id.tv_today).performClick();
        waitRows(list, 2);
        assertEquals("春茶上市：明前茶限时优惠", text(row(list, 1), R.id.tv_title));
        a.findViewById(R.id.tv_all).performClick();
        waitRows(list, 4);
    }

    @Test
    public void withdrawsWithinBalance() throws Exception {
        signIn("13900008002", "888888");
        // The screen shows the Balance extra, and its client-side limit uses that value.
        Activity a = Robolectric.buildActivity(TixianActivity.class, new Intent().putExtra("Balance", 1.5)).setup().get();
        assertEquals("1.5", text(a.getWindow().getDecorView(), R.id.tv_money_count));
        tap(a.findViewById(R.id.over));
        assertEquals(WebTranslateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // An empty amount and an amount over 1.5 are each refused with a toast; 1 is accepted and
        // the screen finishes.
        tap(a.findViewById(R.id.tv_post_tixian));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.home_edittext)).setText("2");
        tap(a.findViewById(R.id.tv_post_tixian));
        assertEquals("可提现金额为1.5", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.home_edittext)).setText("1");
        tap(a.findViewById(R.id.tv_post_tixian));
        waitToast("提现申请已提交");
        assertTrue(a.isFinishing());
        String list = ask("{\"Class\":\"OutAmountList\",\"MemberId\":\"u8002\",\"Date\":\"today\"}");
        // The server then holds a balance of 0.5 (1.5 minus 1) and a pending record of 1.0.
        assertTrue(list, list.contains("\"Balance\":\"0.5\"") && list.contains("\"Amount\":1.0,\"Status\":\"审核中\""));
    }

    @Test
    public void serverRefusesMoreThanItsBalance() throws Exception {
        signIn("13900008001", "888888");
        // The Balance extra of 100 lets 50 pass the client-side check, so the refusal must come
        // from the server, whose balance is 2.3.
        Activity a = Robolectric.buildActivity(TixianActivity.class, new Intent().putExtra("Balance", 100.0)).setup().get();
        ((EditText) a.findViewById(R.id.home_edittext)).setText("50");
        tap(a.findViewById(R.id.tv_post_tixian));
        waitToast("余额不足");
        // On refusal the screen stays open, and the server balance is unchanged.
        assertFalse(a.isFinishing());
        assertTrue(ask("{\"Class\":\"OutAmountList\",\"MemberId\":\"u8001\"}").contains("\"Balance\":\"2.3\""));
    }

    @Test
    public void seesWithdrawalRecordsPerPeriod() throws Exception {
        Activity a = balanceScreen(MyEarnHistoryActivity.class, 2);
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // Row 0 is the balance header, so row 1 is the first withdrawal record.
        View row = row(list, 1);
        assertEquals("已到账", text(row, R.id.tv_title));
        assertEquals("-0.5", text(row, R.id.tv_amount));
        a.findViewById(R.id.tv_month).performClick();
        // One row under the month filter means only the header is left.
        waitRows(list, 1);
        a.findViewById(R.id.tv_all).performClick();
        waitRows(list, 2);
        // Loading more asks for page 2, which is empty: the one record is not listed twice.
        loadMore(list);
        assertEquals(2, rows(list));
    }

    @Test
    public void sendsFeedback() throws Exception {
        // A plain FragmentActivity hosts the dialog fragment, and idle lets the fragment
        // transaction show it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedBackDetailDialog.newInstance().show(host.getSupportFragmentManager(), "feeddia");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertEquals("意见反馈", text(feedback.getWindow().getDecorView(), R.id.title_tv));
        ((EditText) feedback.findViewById(R.id.content_edit)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_commit).performClick();
        // Advancing the clock by 1500 ms lets the delayed success dialog appear; it then becomes
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View sent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(sent, "发送成功") != null);
        // Confirming the success dialog is expected to close the feedback dialog too.
        find(sent, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isShowing());
    }

    @Test
    public void readsAboutUs() throws Exception {
        Activity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(a.getWindow().getDecorView(), R.id.title_tv));
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_version).startsWith("4G入口"));
    }

    /** Clicks a view that ButterKnife's debouncer guards, which re-enables clicks from the main looper. */
    private static void tap(View v) {
        v.performClick();
        // Idling after the click lets the debouncer re-enable clicks, so the next tap on any
        // guarded view counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an earnings screen as u8001, waits for its rows (header included) and checks the balance it heads them with. */
    private static Activity balanceScreen(Class<? extends Activity> screen, int rows) throws Exception {
        // balanceScreen always signs in as member u8001, whose header balance is expected to read
        // 2.3.
        signIn("13900008001", "888888");
        Activity a = Robolectric.buildActivity(screen).setup().get();
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        waitRows(list, rows);
        assertEquals("2.3", text(row(list, 0), R.id.tv_earn_yue));
        return a;
    }

    /** Opens the nickname or email box, types the text and confirms it. */
    private static void edit(Activity a, int row, String value) {
        a.findViewById(row).performClick();
        // The row's click opens a dialog, taken as the latest one, whose edittext and tv_ok are
        // used.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edittext)).setText(value);
        d.findViewById(R.id.tv_ok).performClick();
    }

    /** The list of the favourites tab that fragment class shows. */
    private static ListView list(FragmentActivity a, Class<? extends Fragment> tab) throws Exception {
        // Idling first lets the pager attach its fragments before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.load_more_small_image_list_view);
            }
        }
        // Fails the test when no fragment of that class is attached.
        throw new AssertionError(tab + " not shown");
    }

    /** Waits for the list to hold n rows (headers included; -1: any) and gives their titles. */
    private static String titles(ListView list, int n) throws Exception {
        // n counts header rows; -1 means any.
        waitRows(list, n);
        StringBuilder b = new StringBuilder("[");
        // The output follows List.toString form, for example "[a, b]", so it compares against
        // string literals.
        for (int i = 0; i < rows(list); i++) {
            b.append(i > 0 ? ", " : "").append(text(row(list, i), R.id.tv_news_title));
        }
        return b.append("]").toString();
    }

    private static int rowOf(ListView list, String title) {
        // Returns the first row whose title matches, and fails when no row has it.
        for (int i = 0; i < rows(list); i++) {
            if (title.equals(text(row(list, i), R.id.tv_news_title))) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /** The view of the list's i-th row (headers first, the load-more footer left out). */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a new view on each call, so two calls never
        // share a row view.
        return list.getAdapter().getView(i, null, list);
    }

    private static int rows(ListView list) {
        // Wrapped adapters count headers and footers; removing the footers leaves headers and
        // items.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Taps the load-more footer and waits for the load to finish. */
    private static void loadMore(ListView list) throws Exception {
        // The footer is the view right after the last counted row, at index rows(list).
        final TextView more = (TextView) row(list, rows(list));
        more.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The load counts as finished when the footer text is back to the
                // click-to-load-more string.
                return more.getContext().getString(R.string.view_load_more_click).equals(more.getText().toString());
            }
        });
    }

    private static void waitRows(final ListView list, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A negative n waits for any row at all; otherwise the count must match exactly.
                return n < 0 ? rows(list) > 0 : rows(list) == n;
            }
        });
    }
}
