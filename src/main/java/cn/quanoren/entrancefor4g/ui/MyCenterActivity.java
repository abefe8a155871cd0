/*
 * Shows the signed-in user's profile card and a settings menu, and sends each row to its screen or
 * action. onCreate binds the views and makes this activity the click handler for eight of them.
 * onResume reloads the cached "user" object every time and redraws the avatar, the name and the
 * exit label from it. onClick dispatches by view id, and the logout row either removes the cached
 * user or opens the login screen. The overridden finish pairs every close with a slide-right exit
 * animation.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.ui.fragment.FeedBackDetailDialog;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;
import cn.quanoren.entrancefor4g.view.AlertDialog;

import com.bumptech.glide.Glide;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 我的
 */
public class MyCenterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These fields are package-visible because MyCenterActivity$$ViewBinder assigns them directly,
     * and each id must exist in tab_my_center.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.img_user_icon)
    ImageView imgUserIcon;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.user_level)
    ImageView userLevel;
    @Bind(R.id.linear_update)
    LinearLayout linearUpdate;
    @Bind(R.id.tv_mycollect)
    TextView tvMycollect;
    @Bind(R.id.tv_mycomment)
    TextView tvMycomment;
    @Bind(R.id.tv_zimeiti)
    TextView tvZimeiti;
    @Bind(R.id.relative_changepass)
    RelativeLayout relativeChangepass;
    @Bind(R.id.relative_suggestback)
    RelativeLayout relativeSuggestback;
    @Bind(R.id.relative_shareTo)
    RelativeLayout relativeShareTo;
    @Bind(R.id.updateVersion)
    RelativeLayout updateVersion;
    @Bind(R.id.relative_about_app)
    RelativeLayout relativeAboutApp;
    @Bind(R.id.relative_wel)
    RelativeLayout relative_wel;
    @Bind(R.id.relative_logout)
    RelativeLayout relativeLogout;
    @Bind(R.id.tv_exit_)
    TextView tv_exit_;

    /**
     * Support fragment manager, used only to show the feedback dialog.
     */
    private FragmentManager fmgr;
    /**
     * Last user read in onResume; the logout branch reads the cache again instead of relying on
     * this copy.
     */
    private UserBean userBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_my_center);
        // Must follow setContentView, since the binder looks up views in the layout that has
        // already been inflated.
        ButterKnife.bind(this);//绑定ButterKnife
        fmgr = getSupportFragmentManager();
        titleTv.setText("我的");
        // Only these eight views send taps into onClick; other bound views, such as
        // relativeChangepass, get no listener here.
        linearUpdate.setOnClickListener(this);
        relativeLogout.setOnClickListener(this);
        back.setOnClickListener(this);
        relative_wel.setOnClickListener(this);
        relativeSuggestback.setOnClickListener(this);
        updateVersion.setOnClickListener(this);
        relativeShareTo.setOnClickListener(this);
        relativeAboutApp.setOnClickListener(this);
    }

    private String pageUrl = "https://appstore.example/index/";

    @Override
    public void onResume() {
        super.onResume();
        // Reading on every resume, not once in onCreate, lets changes saved by the edit or login
        // screens show when the user comes back.
        userBean = (UserBean) ACache.get(this).getAsObject("user");//获取用户缓存信息
        Logger.e("resume");
        // With no cached user, the views keep their layout defaults or whatever the logout branch
        // set.
        if (userBean != null) {
            Logger.e(userBean.toString());
            String url = userBean.getIcon();
            if (!TextUtils.isEmpty(userBean.getIcon())) {
                // Shows ic_loading until the image arrives, then crops it to a circle before
                // drawing it into imgUserIcon.
                Glide.with(this).load(url).placeholder(R.drawable.ic_loading)
                        .bitmapTransform(new CropCircleTransformation(this)).into(imgUserIcon);
            } else {
                imgUserIcon.setImageResource(R.drawable.ic_touxiang_default);
            }
            // Any non-null nickname, even an empty one, is shown instead of the username; only
            // null falls back to it.
            if (userBean.getNickName() != null) {
                tvUsername.setText(userBean.getNickName());
            } else {
                String maskNumber;//屏蔽电话中间几位数字
                // Usernames of 11 or more characters have indexes 3 to 6 replaced by four
                // asterisks, so "13812345678" becomes "138****5678". Shorter names are shown
                // unchanged.
                if (userBean.getUsername() != null && userBean.getUsername().length() >= 11) {
                    maskNumber = userBean.getUsername().substring(0, 3)
                            + "****"
                            + userBean.getUsername().substring(7, userBean.getUsername().length());
                } else {
                    maskNumber = userBean.getUsername();
                }
                tvUsername.setText(maskNumber);
            }
          // Set only when a user is cached, so the bottom label offers logging out.
          tv_exit_.setText("退出登录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Each case that opens a screen pairs startActivity with the same slide-left
            // transition.
            case R.id.linear_update: {
                Intent intent = new Intent(MyCenterActivity.this, ChangePersonalInfo.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            }
            case R.id.relative_wel: {
                Intent intents = new Intent(MyCenterActivity.this, GuideMainActivity.class);
                intents.putExtra("Center", "Center");
                startActivity(intents);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            }
            case R.id.relative_suggestback:
                // Shown through the support fragment manager with the tag "feeddia".
                FeedBackDetailDialog feeddia = FeedBackDetailDialog.newInstance();
                feeddia.show(fmgr, "feeddia");
                break;
            case R.id.relative_shareTo:
                new ActionSheetDialog(MyCenterActivity.this).builder().setTitle("请选择操作")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addItem()
                        .setListener(new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {

                            }
                        }).show();
                break;
            case R.id.updateVersion:
                /**1:检查是否有最新的版本  2:有最新版本  提示下载*/
                UmengUpdateAgent.setDefault();
                // Auto-popup is turned off so that the listener below decides what to show. Status
                // 0 opens the agent's own update dialog, status 1 shows an "already latest" alert,
                // and any other status shows nothing.
                UmengUpdateAgent.setRichNotification(true);
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case 0: // 有更新
                                UmengUpdateAgent.showUpdateDialog(MyCenterActivity.this, updateInfo);
                                break;
                            case 1: // 没有更新
                                new AlertDialog(MyCenterActivity.this).builder().setMsg("已经是最新版本了").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                                break;
                        }
                    }
                });
                // Starts the check now. The result arrives through the listener registered above,
                // so registration must come first.
                UmengUpdateAgent.forceUpdate(this);
                break;
            case R.id.relative_about_app: {
                Intent intentA = new Intent(MyCenterActivity.this, AboutUsActivity.class);
                startActivity(intentA);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            }
            case R.id.relative_logout: {
                // Reads the cache again so the branch follows the current login state, not the
                // copy taken at the last onResume.
                UserBean userBean = (UserBean) ACache.get(MyCenterActivity.this).getAsObject("user");//获取用户缓存信息
                if (userBean != null) {//退出登录
                    tv_exit_.setText("登录");
                    // Removing "User" and "user" is what logs out. The next onResume finds no
                    // user and leaves these reset views as they are.
                    ACache.get(MyCenterActivity.this).remove("User");
                    ACache.get(MyCenterActivity.this).remove("user");
                    imgUserIcon.setImageResource(R.drawable.ic_touxiang_default);
                    tvUsername.setText("请登录");
                    userLevel.setVisibility(View.INVISIBLE);
                } else {//跳转到登录界面
                    // With no cached user, the same row opens the login screen, and onResume
                    // redraws the card on return.
                    Intent intents = new Intent(MyCenterActivity.this, LoginActivityFor.class);
                    startActivity(intents);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
                break;
            }
        }
    }

    /**
     * The start, pause and stop overrides only call super.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the binder's unbind, which nulls all 19 fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void finish() {
        // Calling overridePendingTransition right after super.finish sets the closing animation.
        // The back row's finish call also ends here, so that exit slides to the right too.
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
