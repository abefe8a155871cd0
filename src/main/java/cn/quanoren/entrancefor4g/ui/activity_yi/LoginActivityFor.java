/*
 * Signs a user in, either with the phone number and password typed into the form or through WeChat
 * authorization, and opens the register or forgotten-password dialog. onCreate fills the phone
 * field from the "register" entry of DiskLruCacheHelper and sends five buttons to onClick. The
 * form path builds a "Login" request; the WeChat path runs loginForWx, then onComplete, then
 * loginByWeChat. Both paths end in post, which reads the reply as UserBeanWhat. onActivityResult
 * has to pass results on to UMShareAPI, because the WeChat authorization reports back through that
 * call.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.event.login_event;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.ui.fragment.RegisterFragment;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Cache.DiskLruCacheHelper;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录：手机号和密码、微信；注册和找回密码的对话框也由这里打开
 */
public class LoginActivityFor extends TranslucentBarBaseActivity implements View.OnClickListener {
    /**
     * Phone number input, filled from the cached registration when one exists.
     */
    private EditText phone;
    private EditText password;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_for;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.login_title);
        phone = (EditText) findViewById(R.id.login_phone);
        password = (EditText) findViewById(R.id.login_password);
        // The helper's constructor opens the disk cache and can throw IOException; the field then
        // stays as the layout left it.
        try {
            String registered = new DiskLruCacheHelper(this).getAsString("register");
            if (registered != null) {
                phone.setText(registered);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // All five views share this activity as their listener and onClick tells them apart by id,
        // so a new button needs an id here and a case there.
        int[] ids = {R.id.back, R.id.login_btn, R.id.login_register, R.id.login_forget, R.id.login_wx};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_btn:
                // Both inputs are trimmed, so a value of only spaces counts as empty. The phone is
                // checked first, so at most one toast shows per tap.
                String name = phone.getText().toString().trim();
                String pass = password.getText().toString().trim();
                if (name.equals("")) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (pass.equals("")) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The body is a flat JSON object whose "Class" names the server action.
                    JSONObject jo = new JSONObject();
                    JsonUtils.AddJson(jo, "Class", "Login");
                    JsonUtils.AddJson(jo, "Username", name);
                    JsonUtils.AddJson(jo, "Password", pass);
                    post(NewsApi.URL, jo);
                }
                break;
            case R.id.login_register:
            case R.id.login_forget:
                // Both buttons open the same dialog under the tag "register"; the argument is true
                // for register and false for forgotten password.
                RegisterFragment.newInstance(v.getId() == R.id.login_register)
                        .show(getSupportFragmentManager(), "register");
                break;
            case R.id.login_wx:
                loginForWx();
                break;
        }
    }

    /**
     * Asks UMShareAPI for the WeChat user's profile. Only onComplete acts; errors and cancels do
     * nothing visible.
     */
    private void loginForWx() {
        //授权微信登录
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                // Empty or missing fields get fallbacks through or: gender becomes "1", and city,
                // country and province become one space. unionid, name and iconurl pass as they
                // are and may be null. For example, gender "" is sent as sex "1".
                loginByWeChat(map.get("unionid"), map.get("name"), or(map.get("gender"), "1"), or(map.get("city"), " "),
                        or(map.get("country"), " "), or(map.get("province"), " "), map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Returns the fallback when value is null or "": or(null, "1") gives "1", while or("2", "1")
     * gives "2".
     */
    private static String or(String value, String empty) {
        return TextUtils.isEmpty(value) ? empty : value;
    }

    /**
     * Builds a "WeixinLogin" request from the profile fields, adds a "Secret" from getMd5, and
     * posts it to its own URL rather than NewsApi.URL.
     */
    private void loginByWeChat(String unionid, String nickname, String sex, String city, String country, String province, String headimgurl) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "WeixinLogin");
        JsonUtils.AddJson(jsonObject, "unionid", unionid);
        JsonUtils.AddJson(jsonObject, "nickname", nickname);
        JsonUtils.AddJson(jsonObject, "sex", sex);
        JsonUtils.AddJson(jsonObject, "city", city);
        JsonUtils.AddJson(jsonObject, "country", country);
        JsonUtils.AddJson(jsonObject, "province", province);
        JsonUtils.AddJson(jsonObject, "headimgurl", headimgurl);
        // getMd5 appends the current second, adjusted by the stored time offset, so the Secret
        // changes from one second to the next.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("WeixinLogin"));
        post("http://api.example", jsonObject);
    }

    /**
     * 两种登录的结果都是用户对象：ret为1时缓存为"User"和"user"并关闭本页
     */
    private void post(String url, JSONObject jo) {
        OkHttpClientManager.postAsyn(url, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error shows the same toast as a rejected login.
                Toast.makeText(LoginActivityFor.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                UserBeanWhat userBean;
                // A reply Gson cannot parse leaves userBean null, so it takes the failure branch
                // below, as does any ret other than 1.
                try {
                    userBean = new Gson().fromJson(response, UserBeanWhat.class);
                } catch (JsonParseException e) {
                    userBean = null;
                }
                if (userBean != null && userBean.getRet() == 1) {
                    // FragmentSubscribe reads the "user" key to decide whether someone is signed
                    // in.
                    ACache.get(LoginActivityFor.this).put("User", userBean);
                    ACache.get(LoginActivityFor.this).put("user", userBean);
                    // Subscribers on the default EventBus learn of the login before the screen
                    // closes.
                    EventBus.getDefault().post(new login_event(1));
                    Toast.makeText(LoginActivityFor.this, "登录成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(LoginActivityFor.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UMAuthListener in loginForWx gets its result through this forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
