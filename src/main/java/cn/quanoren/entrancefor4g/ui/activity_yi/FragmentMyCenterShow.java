/*
 * Shows a personal center screen: the user's avatar, name, account type and verification label,
 * three figures (forwarded articles, total earnings, balance) and a menu of further actions. Login
 * state lives in the ACache entry under "User"; nearly every handler re-reads it instead of
 * trusting the userBean field, and logout removes it. onCreate registers with EventBus and calls
 * lazyLoad, which binds views, builds the menu and calls buildUserData; getDataInfo then reloads
 * the figures on resume and after login, share and withdraw events. A CtAuth login runs through
 * loginOther and a WeChat login through loginByWeChat; both end in buildUserData. The version
 * check chains getVersion, compare, showUpdataDialog and downLoadApk, whose background thread
 * downloads, verifies and installs the package.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.chinatelecom.account.lib.auth.AuthResultListener;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.model.AuthResultModel;
import cn.quanoren.entrancefor4g.ProagessDialog.CommonProgressDialog;
import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.MyCenterChangeAdapter;
import cn.quanoren.entrancefor4g.adapter.NewsAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.CenterBeanTo;
import cn.quanoren.entrancefor4g.bean.TYBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.event.changeinfo_event;
import cn.quanoren.entrancefor4g.bean.event.login_event;
import cn.quanoren.entrancefor4g.bean.event.share_event;
import cn.quanoren.entrancefor4g.bean.event.tixian_event;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.AboutUsActivity;
import cn.quanoren.entrancefor4g.ui.ChangePersonalInfo;
import cn.quanoren.entrancefor4g.ui.GuideMainActivity;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.ui.collectMessageActivity;
import cn.quanoren.entrancefor4g.ui.fragment.FeedBackDetailDialog;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.CPResourceUtil;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Cache.DiskLruCacheHelper;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;
import cn.quanoren.entrancefor4g.view.AlertDialog;
import cn.quanoren.entrancefor4g.view.ModelPopup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyCenterShow extends TranslucentBarBaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_usertype)
    TextView tvUsertype;
    @Bind(R.id.tv_userverdefi)
    TextView tvUserverdefi;
    @Bind(R.id.load_more_small_image_list_view)
    ListView loadMoreSmallImageListView;
    @Bind(R.id.tv_forward_count)
    TextView tvForwardCount;
    @Bind(R.id.tv_shouyi_num)
    TextView tvShouyiNum;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.relative_zhuanfa)
    RelativeLayout relativeZhuanfa;
    @Bind(R.id.relative_earn)
    RelativeLayout relativeEarn;
    @Bind(R.id.relative_tixian)
    RelativeLayout relativeTixian;
    private static final String FRAGMENT_ID = "FRAGMENT_ID";
    private static final String FRAGMENT_CATE = "FRAGMENT_CATE";
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    private String id;
    private String cate;
    private View mFragmentView;
    private DiskLruCacheHelper helper;
    private FragmentManager fmgr;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Running number for menu entries, starting at 1; lazyLoad uses it as each entry's id and
     * inside its icon name, and never resets it.
     */
    private int id_ = 1;
    private ModelPopup mPopup;
    private MyCenterChangeAdapter centerAdapter;
    private List<CenterBeanTo> centerBeanList;
    /**
     * Snapshot of the cached login; handlers overwrite it from ACache before using it, so it can
     * lag behind the cache between reads.
     */
    private UserBeanWhat userBean;
    /**
     * Refresh token from the latest CtAuth success, held until the profile request succeeds and
     * then cached under "TianYiToken".
     */
    private String tyToken;
    private PushAgent mPushAgent;
    private List<ArticleListBean> listArticle;
    private List<ArticleListBean> list_banner;
    private NewsAdapter newsadapter;
    /**
     * Push registration callback; the work is wrapped in a Runnable posted to handler, which was
     * created on the main thread, so the id is read and stored on that thread whichever thread
     * calls onRegistered.
     */
    public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {

        @Override
        public void onRegistered(String registrationId) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    Logger.e(mPushAgent.getRegistrationId());


                    // Stored through SPUtils under the "DeviceToken" key.
                    SPUtils.put(FragmentMyCenterShow.this, "DeviceToken", mPushAgent.getRegistrationId());

                }
            });
        }
    };
    private UMShareAPI umShareAPI;
    private UMImage share_image;
    private String share_url;
    /**
     * Latest figures parsed by getDataInfo; they stay at their defaults until a PersonCenter
     * response arrives.
     */
    private int ArticleCount;
    private double Total;
    private String versionName;
    /**
     * Update description from the latest version response; it is shown in the update dialog and
     * sent back as "Desc" on the next check, and is null on the first one.
     */
    private String str11;
    /**
     * Package download address from the latest version response; downLoadApk and getFileFromServer
     * read it.
     */
    private String url;
    /**
     * Message codes for handler; the download thread sends DOWN_ERROR.
     */
    private static final int UPDATA_CLIENT = 1;
    private static final int GET_UNDATAINFO_ERROR = 2;
    private static final int DOWN_ERROR = 3;
    /**
     * Balance from the latest PersonCenter response, 0.0 until one arrives; onClick hands it to
     * TixianActivity as the "Balance" extra.
     */
    private double Balance;

    /**
     * Built during construction on the main thread, so messages sent from the download thread are
     * handled on the UI thread, which is why failures are reported through it before any toast is
     * shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case UPDATA_CLIENT:
                    //对话框通知用户升级程序
                    showUpdataDialog();
                    break;
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_ERROR:
                    //下载apk失败
                    Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    //下载的版本
    private String downloadUrl = "http://app.example/DownLoad/index/";

    /**
     * Swaps between the three placeholder images (true: logged out, or figures not loaded) and the
     * three numeric figures (false). INVISIBLE rather than GONE keeps each view's space, so the
     * layout does not shift when switching.
     */
    private void setImg(boolean isShow) {

        if (isShow){
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);

            tvForwardCount.setVisibility(View.INVISIBLE);
            tvShouyiNum.setVisibility(View.INVISIBLE);
            tvYue.setVisibility(View.INVISIBLE);

        }else {
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);

            tvForwardCount.setVisibility(View.VISIBLE);
            tvShouyiNum.setVisibility(View.VISIBLE);
            tvYue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One-time setup called from onCreate. ButterKnife.bind has to run first because every later
     * line uses bound views; fmgr is captured here for the feedback dialog opened from the menu.
     */
    protected void lazyLoad() {
        ButterKnife.bind(this);
        fmgr = getSupportFragmentManager();
        userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");
        // SRC_IN repaints the background drawable's pixels in the given color while keeping its
        // shape.
        tvUsertype.getBackground().setColorFilter(Color.parseColor("#7cbae5"), PorterDuff.Mode.SRC_IN);
        // helper is used only by loginOther to drop old user entries; if it cannot be opened the
        // error is printed and helper stays null.
        try {
            helper = new DiskLruCacheHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        over.setImageResource(R.mipmap.ic_account_login);
        over.setVisibility(View.VISIBLE);
        img1.setImageResource(R.mipmap.ic_myself05);
        img2.setImageResource(R.mipmap.ic_myself06);
        img3.setImageResource(R.mipmap.ic_myself07);
        // Builds one menu entry per string in the mycenter4g array. Icons are looked up by name,
        // so entry n (counting from 1) needs a drawable called "mycenter0" plus n: the third entry
        // uses "mycenter03" and a tenth would look for "mycenter010".
        String[] manager = getResources().getStringArray(R.array.mycenter4g);
        centerBeanList = new ArrayList<>();
        for (String s : manager) {
            CenterBeanTo bean = new CenterBeanTo();
            bean.setTitle(s);

            bean.setIcon_id(CPResourceUtil.getDrawableId(FragmentMyCenterShow.this, "mycenter0" + id_));
            bean.setId(id_);
            centerBeanList.add(bean);
            id_++;
        }
        centerAdapter = new MyCenterChangeAdapter(FragmentMyCenterShow.this, centerBeanList);
        loadMoreSmallImageListView.setAdapter(centerAdapter);

        // Fills the header from the cache and, when logged in, starts the figures request.
        buildUserData();//初始化用户数据

        // Acts as a login/logout toggle decided by the cache rather than by the icon: with no
        // cached user it starts CtAuth login, otherwise it logs out.
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");
                if (userBean == null) {
                    doTyLogin();
                } else {
                    setImg(true);

                    over.setImageResource(R.mipmap.ic_account_login);
                    // Both keys are removed because loginOther writes the user under "User" and
                    // "user"; clearing only one would leave the other behind.
                    ACache.get(FragmentMyCenterShow.this).remove("User");
                    ACache.get(FragmentMyCenterShow.this).remove("user");
                    userBean = null;
                    tvUsername.setText("未登录");
                    imgIcon.setImageResource(R.mipmap.ic_defaulst_icon);
                    tvForwardCount.setText("0");
                    tvShouyiNum.setText("0");
                    tvYue.setText("0");
                    tvUserverdefi.getBackground().setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
                    tvUserverdefi.setText("未认证");
                    tvUsertype.setText("个人");
                    AppToast.showShortText(FragmentMyCenterShow.this, "退出登录");
                }

            }
        });

        // The avatar opens login when logged out and the profile editor otherwise; edits come back
        // through the changeinfo_event handler.
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");
                if (userBean == null) {
                    doTyLogin();
                } else {
                    Intent intent = new Intent(FragmentMyCenterShow.this, ChangePersonalInfo.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                }
            }
        });


        // Position 0 requires a login, other positions do not. The position is shifted by 3 before
        // matching, so position 0 becomes case 3 (collected messages), 1 the guide screen, 2 the
        // feedback dialog, 3 the share sheet, 4 the version check and 5 the about screen.
        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intents = null;
                // A local copy, so this check leaves the userBean field untouched.
                UserBeanWhat userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");
                if (position < 1 && userBean == null) {
                    doTyLogin();
                } else {
                    int i = position + 3;
                    if (i == 0) {
                        intents = new Intent();
                        intents.setClass(FragmentMyCenterShow.this, MyForwardActivity.class);
                        Logger.e(i + "---------->");
                    }

                    if (i == 1) {
                        intents = new Intent();
                        intents.setClass(FragmentMyCenterShow.this, MyEarningsActivity.class);
                    }
                    if (i == 2) {
                        intents = new Intent();
                        intents.setClass(FragmentMyCenterShow.this, TixianActivity.class);

                    }
                    if (i == 3) {
                        intents = new Intent();
                        intents.setClass(FragmentMyCenterShow.this, collectMessageActivity.class);

                    }
                    if (i == 4) {
                        intents = new Intent(FragmentMyCenterShow.this, GuideMainActivity.class);
                        // The "Center" extra tells GuideMainActivity it was opened from this
                        // screen.
                        intents.putExtra("Center", "Center");

                    }
                    if (i == 5) {
                        FeedBackDetailDialog feeddia = FeedBackDetailDialog.newInstance();
                        feeddia.show(fmgr, "feeddia");

                    }
                    if (i == 6) {
                        // The sheet passes the tapped item's index to share, where 0 and 1 pick
                        // the two WeChat targets.
                        new ActionSheetDialog(FragmentMyCenterShow.this).builder()
                                .setTitle("请选择操作")
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .addItem()
                                .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        share(which);
                                    }
                                })
                                .show();
                    }
                    if (i == 7) {

                        getVersion();
                    }
                    if (i == 8) {

                        Intent intentA = new Intent(FragmentMyCenterShow.this, AboutUsActivity.class);
                        startActivity(intentA);
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    }


                    // Only cases that put an Intent into intents get here; the dialog, share,
                    // version and about cases start their own work and leave it null.
                    if (intents != null) {
                        startActivity(intents);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                    }
                }
            }

        });
    }

    /**
     * Opens the CtAuth login screen. On success the access token is exchanged for the user's
     * profile, which is then registered with the app server through loginOther.
     */
    private void doTyLogin() {
        CtAuth.getInstance().openAuthActivity(this, new AuthResultListener() {
            @Override
            public void onSuccess(AuthResultModel entity) {
                Log.e("---onSuccess----", entity.toString());
                tyToken = entity.refreshToken;
                // Exchanges the access token for the profile; the timestamp is the current time in
                // milliseconds turned into a string.
                OkHttpUtils.post()
                        .url("https://open.e.189.cn/api/oauth2/account/userInfo.do")
                        .addParams("clientId", getString(R.string.E189CN_APPKEY))
                        .addParams("timeStamp", "" + System.currentTimeMillis())
                        .addParams("accessToken", entity.accessToken)
                        .addParams("version", "1.5")

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Log.e("----", "onError");
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("----", response);
                                Gson gson = new Gson();
                                TYBean tyBean = gson.fromJson(response, TYBean.class);
                                // A result of 0 counts as success: the openId becomes MemberId and
                                // the mobile name the nickname, and sex is sent empty.
                                if (tyBean.getResult() == 0) {
                                    ACache.get(FragmentMyCenterShow.this).put("TianYiToken", tyToken);
                                    loginOther(tyBean.getOpenId(), tyBean.getMobileName(), tyBean.getUserIconUrl(), "");
                                } else {
                                    Toast.makeText(FragmentMyCenterShow.this, "登录失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
            }

            @Override
            public void onFail(AuthResultModel entity) {
                Log.e("----onFail---", entity.toString());
            }

            @Override
            public void onCustomDeal() {
                Log.e("----onCustomDeal---", "onCustomDeal");
                // When the SDK hands control back, the user is sent to LoginActivityFor instead.
                Toast.makeText(getApplicationContext(), "免密登录失败，现为您切换至微信登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(FragmentMyCenterShow.this, LoginActivityFor.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }


    /**
     * Fills the header from the cached user. A logged-in user gets avatar, name and verification
     * label and a figures request; otherwise only the placeholders and a gray label are set.
     */
    private void buildUserData() {
        userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        if (userBean != null) {

            setImg(false);
            Glide.with(this).load(userBean.getHeadImage()).bitmapTransform(new CropCircleTransformation(this)).into(imgIcon);
            tvUsername.setText(userBean.getNickName());// 用户昵称
            // The tint is reset to gray before the switch, so only a verified user (1) ends up
            // orange; values outside 0 to 3 leave the label text as it was.
            tvUserverdefi.getBackground().setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
            switch (userBean.getVerified()) {
                case 0:
                    tvUserverdefi.setText("未认证");
                    break;
                case 1:
                    tvUserverdefi.setText("已认证");
                    tvUserverdefi.getBackground().setColorFilter(Color.parseColor("#f3ac50"), PorterDuff.Mode.SRC_IN);
                    break;
                case 2:
                    tvUserverdefi.setText("审核中");
                    break;
                case 3:
                    tvUserverdefi.setText("审核未通过");
                    break;
                default:
                    break;

            }
            getDataInfo();
        } else {
            setImg(true);
            tvUserverdefi.getBackground().setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
        }


    }

    /**
     * Asks the share SDK for the WeChat profile, fills in defaults for missing fields and passes
     * them to loginByWeChat.
     */
    private void loginForWx() {
        umShareAPI = UMShareAPI.get(this);
        //授权微信登录
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                StringBuilder sb = new StringBuilder();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    sb.append(key + "=" + map.get(key) + "\r\n");

                }

                // Empty gender becomes "1", and empty city, country or province become a single
                // space, so the server always gets a value.
                String sex;
                if (TextUtils.isEmpty(map.get("gender")))
                    sex = "1";
                else
                    sex = map.get("gender");
                String city;
                if (TextUtils.isEmpty(map.get("city")))
                    city = " ";
                else
                    city = map.get("city");
                String country;
                if (TextUtils.isEmpty(map.get("country")))
                    country = " ";
                else
                    country = map.get("country");

                String province;
                if (TextUtils.isEmpty(map.get("province")))
                    province = " ";
                else
                    province = map.get("province");


                // The unionid is the identity the server logs the user in by; the name and icon
                // URL are profile data.
                loginByWeChat(map.get("unionid"), map.get("name"), sex, city, country, province, map.get("iconurl"));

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
     * Sends the WeChat profile to the server as a JSON body whose "Class" names the action and
     * whose "Secret" is derived from that action name.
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
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("WeixinLogin"));
        OkHttpUtils.postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.e(e.getMessage() + "->>>");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("Local Back ", response);
                        Gson  gson= new Gson();
                        try {
                            JSONObject js_login = new JSONObject(response);
                            final UserBeanWhat userBean = gson.fromJson(js_login.toString(), UserBeanWhat.class);
                            // ret 1 means accepted: the server's user object is cached and
                            // login_event is posted; this activity is registered too, so its own
                            // login_event handler also receives it.
                            if (userBean.getRet() == 1) {
                                ACache.get(FragmentMyCenterShow.this).put("User", userBean);
                                EventBus.getDefault().post(new login_event(1));
                                buildUserData();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 使用天翼登录
     */
    private void loginOther(final String MemberId, final String NickName, final String Img, String Sex) {
        // Registers a CtAuth identity with the app server and, when it answers "1", caches a user
        // built from the arguments under both user keys and rebuilds the header.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "LoginOthers");
        JsonUtils.AddJson(jo, "MemberId", MemberId);
        JsonUtils.AddJson(jo, "NickName", NickName);
        JsonUtils.AddJson(jo, "Img", Img);
        JsonUtils.AddJson(jo, "Sex", Sex);
        Logger.e(jo.toString());
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("----", response);
                        try {
                            JSONObject js_login = new JSONObject(response);
                            final String ret = js_login.getString("ret");
                            // ret is read as a string and compared with "1", so a numeric 1 in the
                            // JSON also matches.
                            if (ret.equals("1")) {
                                // Old disk cache entries are dropped before the new user is
                                // stored.
                                helper.remove("User");
                                helper.remove("user");
                                AppToast.showShortText(FragmentMyCenterShow.this, "登录成功");
                                // The cached user is built only from the arguments, not from the
                                // response, so it holds just id, avatar and nickname; its other
                                // fields are left unset.
                                UserBeanWhat bean = new UserBeanWhat();
                                bean.setUserId(MemberId);
                                bean.setHeadImage(Img);
                                bean.setNickName(NickName);
                                ACache.get(FragmentMyCenterShow.this).put("User", bean);
                                ACache.get(FragmentMyCenterShow.this).put("user", bean);
                                buildUserData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Called by the binder for the three summary rows. It re-reads the cache, so after a logout
     * from the over button a tap leads to login instead of the detail screen.
     */
    @OnClick({R.id.relative_zhuanfa, R.id.relative_earn, R.id.relative_tixian})
    public void onClick(View view) {
        UserBeanWhat userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");
        if (userBean == null) {
            doTyLogin();
        } else {
            switch (view.getId()) {
                case R.id.relative_zhuanfa:
                    Intent intents = new Intent();
                    intents.setClass(FragmentMyCenterShow.this, MyForwardActivity.class);
                    startActivity(intents);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;
                case R.id.relative_earn:
                    Intent intentss = new Intent();
                    intentss.setClass(FragmentMyCenterShow.this, MyEarningsActivity.class);
                    startActivity(intentss);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;
                case R.id.relative_tixian:
                    Intent intentst = new Intent();
                    intentst.setClass(FragmentMyCenterShow.this, TixianActivity.class);
                    // The withdraw screen gets the balance from the last PersonCenter response, or
                    // 0.0 if none has arrived.
                    intentst.putExtra("Balance",Balance);

                    startActivity(intentst);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Registers with EventBus before setup; onDestroy unregisters, so the onEvent handlers only
     * receive events during this window.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching views that are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tab_mycenter;
    }


    private void init() {
    }

    /**
     * EventBus finds handlers by the public name onEvent and the parameter type, so renaming one
     * or making it non-public stops its delivery. This one redraws avatar and name after a profile
     * edit.
     */
    public void onEvent(changeinfo_event changeinfo_event) {
        if (changeinfo_event != null) {

            userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");
            Glide.with(this).load(userBean.getHeadImage()).bitmapTransform(new CropCircleTransformation(this)).into(imgIcon);
            tvUsername.setText(userBean.getNickName());

        }
    }

    /**
     * After a login the cached user is redrawn, the over icon changes to the exit image and the
     * figures are reloaded.
     */
    public void onEvent(login_event login_event) {
        if (login_event != null) {

            userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");
            Glide.with(this).load(userBean.getHeadImage()).bitmapTransform(new CropCircleTransformation(this)).into(imgIcon);
            tvUsername.setText(userBean.getNickName());
            over.setImageResource(R.mipmap.ic_account_exit);
            getDataInfo();

        }
    }

    /**
     * A finished share can change the counts, so the figures are reloaded.
     */
    public void onEvent(share_event share_event) {
        if (share_event != null) {
            Logger.e(share_event.getRet());

            getDataInfo();

        }
    }

    /**
     * Reloads the figures every time the screen returns, for example after coming back from
     * TixianActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataInfo();

    }

    /**
     * Does nothing when logged out. Otherwise it posts a PersonCenter request for the cached
     * user's id and, on a reply, shows the three figures in place of the placeholders.
     */
    private void getDataInfo() {
        userBean = (UserBeanWhat) ACache.get(FragmentMyCenterShow.this).getAsObject("User");

        if (userBean != null) {
            final JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject, "Class", "PersonCenter");
            JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
            JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonCenter"));

            OkHttpUtils.postString()
                    .url("http://api.example")
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Logger.e(response);

                            setImg(false);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Keys are read in order, so a missing "Total" throws after the
                                // count is set and leaves Total, Balance and their labels as they
                                // were. For example {"ArticleCount":5,"Total":12.5,"Balance":3.0}
                                // shows 5, 12.5 and 3.0.
                                ArticleCount = jsonObject.getInt("ArticleCount");
                                tvForwardCount.setText("" + ArticleCount);
                                Total = jsonObject.getDouble("Total");
                                tvShouyiNum.setText("" + Total);
                                Balance = jsonObject.getDouble("Balance");

                                tvYue.setText(""+Balance);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * A finished withdrawal changes the balance, so the figures are reloaded.
     */
    public void onEvent(tixian_event tixian_event) {
        if (tixian_event != null) {
            Logger.e(tixian_event.getRet());

            getDataInfo();

        }
    }

    /**
     * Shares a web link with fixed title, logo thumbnail and description to the chosen platform,
     * and reports success, failure or cancel with a toast.
     */
    private void shareMethod(SHARE_MEDIA media) {

        share_url = downloadUrl;

        share_image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo));
        UMWeb web = new UMWeb(share_url);
        web.setTitle("4G入口");

        web.setThumb(share_image);
        web.setDescription("4G入口是示例网推出的移动化社交化分享传播平台，汇聚可信服务，导航多彩生活。内容入口聚合精品新闻资讯、优秀自媒体内容和优质动漫、图书等进行个性化推送；"
                + "服务入口整合电话号码和移动客户端通道，聚合流量、话费、快递、健康等各类政务、企业便民服务；应用入口聚合手机精品轻应用，无需下载直接使用，更直接、便捷的连接用户与他们的需求");
        new ShareAction(this).setPlatform(media).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(FragmentMyCenterShow.this, " 分享成功啦", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(FragmentMyCenterShow.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

                Toast.makeText(FragmentMyCenterShow.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
            }
        }).withMedia(web).share();
    }


    /**
     * Index 0 shares to a WeChat chat and 1 to WeChat moments; any other index does nothing.
     */
    private void share(int pos) {

        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
            default:
                break;
        }
    }

    /**
     * Asks the server for the latest Android version. The reply's "Desc" and "Url" are kept in
     * str11 and url before compare decides between the update dialog and the up-to-date notice.
     */
    public void getVersion() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "AppVersion");
        JsonUtils.AddJson(jsonObject, "Desc", str11);
        JsonUtils.AddJson(jsonObject, "SysType", "Android");
        JsonUtils.AddJson(jsonObject, "Secret", "");
        OkHttpUtils.postString()
                .url(NewsApi.URL)
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("----", response);
                        Logger.e(response);
                        Logger.e(jsonObject.toString());


                        try {
                            Log.i("Tag", response);

                            JSONObject jsonObject = new JSONObject(response);

                            // A missing key throws JSONException, which the catch below swallows,
                            // so no dialog appears.
                            String json_version = jsonObject.getString("AppVersion");
                            String up_message = jsonObject.getString("Desc");
                            String json_url = jsonObject.getString("Url");

                            str11 = up_message;
                            url = json_url;
                            Log.e("--------------下载的网址：", "" + url);
                            // 和服务端获取的版本号:
                            versionName = getVersionName();
                            Log.i("Tag", json_version);
                            // Both strings go through Float.parseFloat; one with two dots such as
                            // "1.2.3" throws NumberFormatException, and the catch below ends the
                            // check silently.
                            compare(Float.parseFloat(json_version), Float.parseFloat(versionName));
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });


    }


    /*String getVersionName()获取当前版本的版本号*/

    private String getVersionName() throws Exception {
        // Returns this package's versionName as the package manager reports it; the caller parses
        // it as a float.
        PackageManager packageManager = getPackageManager();  /*getPackageName()是你当前类的包名*/
        PackageInfo Info = packageManager.getPackageInfo(
                getPackageName(), 0);
        return Info.versionName;
    }

    /**
     * Numeric comparison: a server "1.3" against an installed "1.2" opens the update dialog, while
     * an equal or lower server value shows the up-to-date notice.
     */
    public void compare(float serverAppVersion, float appVersion) {

        Log.e("---", serverAppVersion + "||||" + appVersion);
        if (serverAppVersion > appVersion) {
            //需要更新
            Log.i("Tag", "需要更新");
            showUpdataDialog();
        } else {
            new AlertDialog(this).builder()
                    .setMsg("已经是最新版本了")
                    .setNegativeButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                        }
                    })
                    .show();

            //不需要更新
            Log.i("Tag", "不需要更新");
        }

    }


    /**
     * Shows a non-cancelable update dialog with the update text from str11, a cancel button and a
     * button that starts downLoadApk.
     */
    protected void showUpdataDialog() {
        DisplayMetrics metrics = new DisplayMetrics();
        //获取窗口管理者
        WindowManager manager = this.getWindowManager();
        //获取屏幕相对于设备的长宽，单位是px

        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The dialog is shown before its window size and content view are set, so the window
        // exists when getWindow is called.
        final Dialog dialog = new android.app.AlertDialog.Builder(this, R.style.dialog).create();
        LinearLayout view_zhaopian = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.alert_dialog_show, null);
        FrameLayout frameLayout =(FrameLayout) view_zhaopian.findViewById(R.id.frame_layout_show_show);

        dialog.setCancelable(false);

        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Both sizes come from the display width: on a 1080 px wide screen the dialog is 864 px
        // wide and 972 px high.
        lp.width = (int) (display.getWidth() * 0.8); // 宽度
        lp.height = (int) (display.getWidth() * 0.9); // 高度
        dialog.getWindow().setAttributes(lp);


        dialog.getWindow().setContentView(view_zhaopian);

        dialog.setCanceledOnTouchOutside(true);
        TextView text_down_loud= (TextView) view_zhaopian.findViewById(R.id.text_down_loud);
        TextView tv_qu_xiao = (TextView) view_zhaopian.findViewById(R.id.tv_qu_xiao);
        TextView tv_down_loud = (TextView) view_zhaopian.findViewById(R.id.tv_down_loud);
        text_down_loud.setText(str11);

        tv_qu_xiao.setText("取消");
        // Each button is given at least half the screen width, 540 px on a 1080 px screen.
        tv_qu_xiao.setMinimumWidth((int) (width*0.5));
        tv_down_loud.setMinimumWidth((int) (width*0.5));
        tv_down_loud.setText("立即升级");
        tv_qu_xiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The download starts before the dialog closes; downLoadApk opens its own progress dialog.
        tv_down_loud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                downLoadApk();
                dialog.dismiss();
            }
        });




        }

    /**
     * Shows a progress dialog and starts a background thread that downloads the package from url,
     * checks it against this app's signature and opens the installer; any failure goes to handler
     * as DOWN_ERROR.
     */
    protected void downLoadApk() {
        //进度条对话框

       final  CommonProgressDialog mDialog = new CommonProgressDialog(this,url,R.style.dialog);
        mDialog.setMessage("正在下载");
        mDialog.setProgressStyle(1);
        //获取窗口管理者
        WindowManager manager = this.getWindowManager();
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        mDialog.show();


        // Network and file work runs off the main thread; only installApk and dismiss are called
        // from here directly.
        new Thread() {
            @Override
            public void run() {
                try {
                    //从服务器下载最新版本
                    File file = getFileFromServer(url, mDialog);
                    // Waits three seconds after the download ends before the file is checked.
                    sleep(3000);
                    // A null file, a different package name or different signatures delete the
                    // file and throw, so failure takes the same DOWN_ERROR path as a network
                    // error.
                    if (!hasSameSignature(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new IOException("downloaded package does not match this app");
                    }
                    //安装apk
                    installApk(file);
                    mDialog.dismiss();
                } catch (Exception e) {
                    // The failure is routed through handler so its toast appears on the UI thread.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }

            }
        }.start();

        mDialog.show();
        //获取屏幕相对于设备的长宽，单位是px
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (display.getWidth() * 0.8); // 宽度

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setMax(1024 * 1024 * 100);
        mDialog.setProgress(1024 * 1024 * 65);



    }

    //从服务器中下载文件
    public static File getFileFromServer(String path, CommonProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Runs only when external storage is mounted; otherwise null is returned, which
            // hasSameSignature rejects, so downLoadApk reports DOWN_ERROR.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The 5000 ms limit applies only to connecting, not to reading.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // Always the same name in the storage root, so each download overwrites the previous
            // file.
            File file = new File(Environment.getExternalStorageDirectory(), "4g.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            // Copies in 1024-byte chunks and reports the running total: reads of 1024, 1024 and
            // 500 bytes give progress 1024, 2048 and 2548.
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }

    //校验下载的apk与当前应用的包名和签名一致
    private boolean hasSameSignature(File file) {
        // The file must exist and parse as a package with signatures and this app's package name
        // before signatures are compared.
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so the archive must carry
            // exactly the installed signatures; an installed package with no signatures never
            // matches.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //安装apk
    //如果直接调用系统安装是的话。那么文件路径必须为本地路径（例如：sdcard/aaaa/bbb.apk）
    protected void installApk(File file) {
        // Hands the file to the system installer by its file URI with the package archive MIME
        // type.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);

    }
}
