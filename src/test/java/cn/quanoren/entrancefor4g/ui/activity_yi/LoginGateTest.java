/*
 * Walks the login activity through its sign-in, registration and password-reset flows against the
 * NewsServer kept in a field, whose smsCode lookup supplies the verification code each flow needs.
 * Register and forgot-password share one chain of nested dialog fragments: phone entry, then code
 * entry, then the password form. toPassword drives that chain, finding each fragment by tag in its
 * parent's child fragment manager. Every interaction goes through click, which clears the toast
 * record first, so the toast helper only sees replies to that click. The fragment and toast
 * helpers pump the main looper in 50 ms steps, for 100 rounds at most.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import com.umeng.socialize.UMShareAPI;
import stubs.server.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login gate: WeChat sign-in, and phone register / forgotten password then phone-and-password sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {
    /**
     * Kept so toPassword can read the SMS code the server issued for a phone.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsServer.start();
    }

    @Test
    public void weChatSignInCachesTheUserAndCloses() throws Exception {
        LoginActivityFor gate = Robolectric.setupActivity(LoginActivityFor.class);
        // The first press comes before any identity is supplied, so the activity must stay open.
        click(gate.findViewById(R.id.login_wx));
        ShadowLooper.idleMainLooper();
        assertFalse(gate.isFinishing());

        Map<String, String> me = new HashMap<String, String>();
        me.put("unionid", "wx-union-1");
        me.put("name", "微信用户");
        me.put("iconurl", "http://img.example/wx.png");
        // Supplies the identity that the next press receives, keyed by unionid, name and iconurl.
        UMShareAPI.handIdentityForTest(me);
        click(gate.findViewById(R.id.login_wx));
        toast("登录成功");
        assertTrue(gate.isFinishing());
        UserBeanWhat user = (UserBeanWhat) ACache.get(gate).getAsObject("User");
        assertEquals("微信用户", user.getNickName());
        // Both cache entries must describe one member: the UserBeanWhat under "User" and the
        // UserBean under "user", keys that differ only in case.
        assertEquals(user.getUserId(), ((UserBean) ACache.get(gate).getAsObject("user")).getMemberId());
    }

    @Test
    public void registerWithSmsCodeThenSignIn() throws Exception {
        LoginActivityFor gate = Robolectric.setupActivity(LoginActivityFor.class);
        // Passing true here also checks that a wrong SMS code is rejected.
        Fragment commit = toPassword(gate, R.id.login_register, "13912340001", true);
        // The password form reuses the phoneNum id for its password field, and "123" must be
        // refused while "abc123" is accepted.
        type(commit, R.id.phoneNum, "123");
        click(commit.getView().findViewById(R.id.registerBtn));
        toast("密码不符合规范");
        type(commit, R.id.phoneNum, "abc123");
        click(commit.getView().findViewById(R.id.registerBtn));
        toast("注册成功");
        assertTrue(gate.isFinishing());

        gate = Robolectric.setupActivity(LoginActivityFor.class);
        // The new activity fills in the phone number just registered, so only the password needs
        // typing.
        assertEquals("13912340001", ((EditText) gate.findViewById(R.id.login_phone)).getText().toString());
        assertTrue(signIn(gate, "abc123"));
        assertEquals("13912340001", ((UserBean) ACache.get(gate).getAsObject("user")).getUsername());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        LoginActivityFor gate = Robolectric.setupActivity(LoginActivityFor.class);
        Fragment commit = toPassword(gate, R.id.login_register, "13912340002", false);
        type(commit, R.id.phoneNum, "old123");
        click(commit.getView().findViewById(R.id.registerBtn));
        toast("注册成功");

        gate = Robolectric.setupActivity(LoginActivityFor.class);
        // Registering a number that already exists must be refused at the phone step, and back
        // then closes that dialog.
        Fragment register = open(gate.getSupportFragmentManager(), gate.findViewById(R.id.login_register), "register");
        type(register, R.id.phoneNum, "13912340002");
        click(register.getView().findViewById(R.id.registerBtn));
        toast("该手机号已注册");
        click(register.getView().findViewById(R.id.back));

        commit = toPassword(gate, R.id.login_forget, "13912340002", false);
        type(commit, R.id.phoneNum, "new456");
        click(commit.getView().findViewById(R.id.registerBtn));
        // toast compares the whole text, so the reset reply must be exactly "成功".
        toast("成功");
        assertTrue(gate.isFinishing());

        gate = Robolectric.setupActivity(LoginActivityFor.class);
        ((EditText) gate.findViewById(R.id.login_phone)).setText("13912340002");
        // The old password must fail and leave no cached User, which shows the reset replaced it.
        assertFalse(signIn(gate, "old123"));
        assertNull(ACache.get(gate).getAsObject("User"));
        assertTrue(signIn(gate, "new456"));
    }

    /** Register or find-password chain up to the password form: phone, then the SMS code (a wrong one first if asked). */
    private Fragment toPassword(LoginActivityFor gate, int entry, String phone, boolean wrongCodeFirst) throws Exception {
        // entry is the button that starts the chain, login_register or login_forget, and either
        // one opens a fragment tagged "register".
        Fragment register = open(gate.getSupportFragmentManager(), gate.findViewById(entry), "register");
        type(register, R.id.phoneNum, phone);
        click(register.getView().findViewById(R.id.registerBtn));
        Fragment yz = fragment(register.getChildFragmentManager(), "YZFragment");
        View counting = yz.getView().findViewById(R.id.tv_seconde_layout);
        // The countdown layout becoming visible is taken as the sign the code was sent, so the
        // code is read only after it, giving up after about 5 s.
        for (int i = 0; i < 100 && counting.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String code = server.smsCode(phone);
        assertNotNull(code);
        if (wrongCodeFirst) {
            // Picks a code sure to differ from the real one: "000000", or "111111" when the real
            // code is "000000".
            type(yz, R.id.phoneNum, code.equals("000000") ? "111111" : "000000");
            click(yz.getView().findViewById(R.id.commit_mess_Btn));
            toast("验证码不正确");
        }
        type(yz, R.id.phoneNum, code);
        // Pressing commit with the right code opens the password form, tagged "commit", in the
        // code fragment's child manager.
        return open(yz.getChildFragmentManager(), yz.getView().findViewById(R.id.commit_mess_Btn), "commit");
    }

    private boolean signIn(LoginActivityFor gate, String password) throws Exception {
        ((EditText) gate.findViewById(R.id.login_password)).setText(password);
        click(gate.findViewById(R.id.login_btn));
        // toast(null) waits for any reply, and success is then judged by the activity finishing
        // with a User cached, so a refused sign-in returns false instead of failing the test.
        toast(null);
        return gate.isFinishing() && ACache.get(gate).getAsObject("User") != null;
    }

    private static Fragment open(FragmentManager fm, View button, String tag) throws Exception {
        click(button);
        return fragment(fm, tag);
    }

    private static void click(View v) {
        // Clearing the toast record before every click means a later wait can't take an earlier
        // toast for this click's reply.
        ShadowToast.reset();
        v.performClick();
    }

    /** Waits (5 s at most) for the dialog fragment the click or the back end's answer shows. */
    private static Fragment fragment(FragmentManager fm, String tag) throws Exception {
        // Idles once before any sleep so that a fragment the click shows at once is found without
        // waiting.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && fm.findFragmentByTag(tag) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The tag is the failure message, naming which dialog never got a view.
        assertNotNull(tag, fm.findFragmentByTag(tag).getView());
        return fm.findFragmentByTag(tag);
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** Lets the back end answer until the latest toast since the click reads text (any when null), 5 s at most. */
    private static void toast(String text) throws Exception {
        // With null it waits for any toast, otherwise for one whose text equals text exactly.
        for (int i = 0; i < 100 && (text == null ? ShadowToast.getTextOfLatestToast() == null
                : !text.equals(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A null wait may end on the time limit without failing, and only a named text is
        // asserted.
        if (text != null) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }
}
