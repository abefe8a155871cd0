/*
 * Checks the account screens in Robolectric against NewsServer, started fresh before each test: my
 * comments, my favourites, locally stored favourites, invitations and the older personal centre.
 * Each test signs in or stays signed out, often seeds server data through ask first, then opens
 * the screen, finds rows by their text with row and waits for text with waitText. Results are
 * confirmed both on screen and, where the data lives there, on the server or in the local
 * favourite store.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.ui.MyCenterActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.daobi.CollectSQLUtils;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.ask;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.find;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.shows;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.signIn;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.tapSheet;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.text;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account area: my comments, my favourites, invitations and the older personal centre, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest {
    @Before
    public void setUp() throws Exception {
        NewsServer.start();
    }

    @Test
    public void listsAndDeletesMyComment() throws Exception {
        signIn("13800000001", "123456");
        // The comment is created on the server before the screen opens, so the list has to load it
        // from there.
        ask("{\"Class\":\"Comment\",\"UserId\":\"u1001\",\"ArticleId\":\"102\",\"Content\":\"要删的评论\"}");
        Activity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        View row = row(a, "要删的评论");
        assertEquals("春茶上市：明前茶限时优惠", text(row, R.id.articleTitle));
        // A comment already on the server is listed as well, so the list is not limited to the new
        // one.
        assertTrue(find(a.getWindow().getDecorView(), "新版本很好用") != null);
        row.findViewById(R.id.tv_read_yuan).performClick();
        // The read-original button opens the article the comment belongs to, by its ID.
        assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("ID"));
        row.findViewById(R.id.tv_delet).performClick();
        waitToast("删除成功");
        assertTrue(find(a.getWindow().getDecorView(), "要删的评论") == null);
        // Deleting must remove the row on screen and the comment on the server.
        assertFalse(ask("{\"Class\":\"PersonComment\",\"MemberId\":\"u1001\"}").contains("要删的评论"));
    }

    @Test
    public void listsAndRemovesFavourite() throws Exception {
        signIn("13800000003", "abc12345");
        // The favourite is added on the server before the screen opens.
        ask("{\"Class\":\"FavoriteAdd\",\"MemberId\":\"u1003\",\"ArticleId\":\"104\"}");
        Activity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        row(a, "海峡茶业获评优质品牌").findViewById(R.id.tv_cancle_collect).performClick();
        waitToast("取消收藏成功");
        assertTrue(find(a.getWindow().getDecorView(), "海峡茶业获评优质品牌") == null);
        assertFalse(ask("{\"Class\":\"PersonFavorite\",\"MemberId\":\"u1003\"}").contains("\"ArticleId\":\"104\""));
    }

    @Test
    public void loggedOutListsAndRemovesLocalFavourite() throws Exception {
        CollectCache c = new CollectCache();
        c.setArticleId("103");
        c.setTitle("本机收藏的文章");
        c.setAbstract("摘要");
        CollectSQLUtils local = CollectSQLUtils.getInstance(RuntimeEnvironment.getApplication());
        // Without signing in, the favourites screen lists what the local CollectSQLUtils store
        // holds.
        local.addCollect(c);
        Activity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        View row = row(a, "本机收藏的文章");
        ListView list = (ListView) a.findViewById(R.id.load_more_small_image_list_view);
        // The click uses the row's real list position, which is found with getPositionForView.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("ID"));
        row.findViewById(R.id.tv_cancle_collect).performClick();
        waitToast("删除成功");
        // Removing a local favourite shows 删除成功, not the signed-in 取消收藏成功, and deletes the entry
        // from the local store.
        assertFalse(local.isHave("103"));
    }

    @Test
    public void showsCodeTakesFriendsCodeAndSharesLink() throws Exception {
        signIn("13800000002", "654321");
        final Activity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        waitText(a, R.id.text_er_wei, "QN1002");
        assertEquals("已经邀请0人", text(a, R.id.add_people_size_show));
        EditText code = (EditText) a.findViewById(R.id.home_edittext);
        // The empty, unknown and own codes must all be refused. The code label is cleared before
        // each try and the wait needs it to read QN1002 again, so it proves the screen reloaded
        // after the click; the entry panel stays visible.
        for (String refused : new String[]{"", "QN9999", "QN1002"}) {
            code.setText(refused);
            ((TextView) a.findViewById(R.id.text_er_wei)).setText("");
            a.findViewById(R.id.btn_copy_url).performClick();
            waitText(a, R.id.text_er_wei, "QN1002");
            assertEquals(View.VISIBLE, a.findViewById(R.id.show_love__for_sb).getVisibility());
        }
        code.setText("QN1001");
        a.findViewById(R.id.btn_copy_url).performClick();
        waitToast("成功填写邀请码！");
        waitText(a, R.id.but_added, "你已经填写邀请码：QN1001");
        // Once a friend's code is accepted, the entry panel is hidden and the code used is shown.
        assertEquals(View.GONE, a.findViewById(R.id.show_love__for_sb).getVisibility());
        // The server records the invitation under the friend's member id, u1001, with the
        // inviter's nickname.
        assertTrue(ask("{\"Class\":\"Invite\",\"MemberId\":\"u1001\"}").contains("\"NickName\":\"李四\""));

        // The current bean is kept so the wait below can tell, by reference, that pressing the
        // share button fetched a new one.
        final Object shown = ReflectionHelpers.getField(a, "inviteFriendsBean");
        a.findViewById(R.id.over).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(a, "inviteFriendsBean") != shown;
            }
        });
        tapSheet(a.getString(R.string.view_share_wechat));
        waitToast(" 分享成功啦");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertEquals("http://news.example/H5/Invite/?code=QN1002", ShareAction.last.web.url);
        // The shared link and text both carry the member's own code.
        assertEquals("我的邀请码[QN1002]，关注我吧", ShareAction.last.web.description);
    }

    @Test
    public void olderPersonalCentreChecksUpdateAndLogsOut() throws Exception {
        signIn("13800000001", "123456");
        Activity a = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        assertEquals("张三", text(a, R.id.tv_username));
        assertEquals("退出登录", text(a, R.id.tv_exit_));
        // handUpdateForTest sets what the next update check returns. Idling the looper lets the
        // dialog appear before its text is searched. Passing null makes the next check show the
        // up-to-date message.
        UmengUpdateAgent.handUpdateForTest(new UpdateResponse("1.2", "1.新增夜间模式"));
        a.findViewById(R.id.updateVersion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.2") != null);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.新增夜间模式") != null);
        UmengUpdateAgent.handUpdateForTest(null);
        a.findViewById(R.id.updateVersion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已经是最新版本了") != null);
        a.findViewById(R.id.relative_wel).performClick();
        // The welcome row starts its screen with the extra "Center" set to "Center".
        assertEquals("Center", shadowOf(a).getNextStartedActivity().getStringExtra("Center"));
        a.findViewById(R.id.relative_logout).performClick();
        // The first logout click clears the cached user and resets the labels. The second click,
        // now signed out, opens the login screen instead.
        assertEquals("请登录", text(a, R.id.tv_username));
        assertEquals("登录", text(a, R.id.tv_exit_));
        assertNull(ACache.get(a).getAsObject("User"));
        a.findViewById(R.id.relative_logout).performClick();
        assertEquals(LoginActivityFor.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the row whose text is shown, and returns it. */
    static View row(Activity a, String shown) throws Exception {
        // row climbs from the text view to the direct child of the ListView that holds it. Text
        // outside any ListView makes the climb fail with an exception.
        View v = shows(a, shown);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void waitText(final Activity a, final int id, final String shown) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The label is read again on each poll, so the wait ends as soon as the expected
                // text appears.
                return shown.equals(text(a, id));
            }
        });
    }
}
