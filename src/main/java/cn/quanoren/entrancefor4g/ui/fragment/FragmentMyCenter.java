/*
 * Shows the signed-in user's profile header and a settings menu, and switches between logging out
 * and opening the login screen. The user is read from ACache under "user" on every onResume, which
 * fills in the avatar, the name and the exit label. onViewCreated only sets the static title-bar
 * state and the click listeners. Logging out clears the cached user and resets the header views
 * directly.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.ui.ChangePersonalInfo;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Cache.DiskLruCacheHelper;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * 我的
 */
public class FragmentMyCenter extends Fragment implements View.OnClickListener {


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
    @Bind(R.id.relative_logout)
    RelativeLayout relativeLogout;
    @Bind(R.id.tv_exit_)
    TextView tv_exit_;
    /**
     * Created in onCreate; it stays null if the constructor throws IOException, which is only
     * printed.
     */
    private DiskLruCacheHelper helper;
    private UserBean userBean;

    public FragmentMyCenter() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            helper = new DiskLruCacheHelper(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a user cached while another activity was in front appears
        // once this fragment is visible again.
        userBean = (UserBean) ACache.get(getActivity()).getAsObject("user");
        Logger.e("resume");
        // With no cached user nothing changes, so the views keep their layout defaults or the
        // state left by logout.
        if (userBean != null) {
            Logger.e(userBean.toString());
            String url = userBean.getIcon();
            // A non-empty icon URL is loaded through Glide with a loading placeholder and a
            // circular crop; otherwise the default avatar is set.
            if (!TextUtils.isEmpty(userBean.getIcon())) {
                Glide.with(getActivity()).load(url).placeholder(R.drawable.ic_loading)
                        .bitmapTransform(new CropCircleTransformation(getActivity())).into(imgUserIcon);
            } else {
                imgUserIcon.setImageResource(R.drawable.ic_touxiang_default);
            }

            // A non-null nickname is used even if it is empty; only a null nickname falls back to
            // the masked username.
            if (userBean.getNickName() != null) {
                tvUsername.setText(userBean.getNickName());
            } else {
                String maskNumber;
                // A username of 11 or more characters keeps the first three characters and
                // everything from index 7, with four asterisks replacing indexes 3 to 6, so
                // "12345678901" becomes "123****8901". Shorter or null usernames are shown as they
                // are.
                if (userBean.getUsername() != null && userBean.getUsername().length() >= 11) {
                    maskNumber = userBean.getUsername().substring(0, 3) + "****" + userBean.getUsername().substring(7, userBean.getUsername().length());
                } else {
                    maskNumber = userBean.getUsername();
                }
                tvUsername.setText(maskNumber);
            }
            // Sets the logout text, the counterpart of the login text that onClick sets.
            tv_exit_.setText("退出登录");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_my_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE rather than GONE, so the title bar keeps its layout spacing.
        back.setVisibility(View.INVISIBLE);
        titleTv.setText("我的");

        // Only these two views get this fragment as their click listener, so onClick handles just
        // their ids.
        linearUpdate.setOnClickListener(this);
        relativeLogout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_update:
                Intent intent = new Intent(getActivity(), ChangePersonalInfo.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.relative_logout://退出登录
                // Read fresh from the cache rather than from the userBean field, so the choice
                // reflects the stored login state at click time.
                UserBean userBean = (UserBean) ACache.get(getActivity()).getAsObject("user");
                // A cached user means this tap logs out; without one, the same row opens the login
                // screen.
                if (userBean != null) {
                    tv_exit_.setText("登录");
                    // Removing "User" and "user" is what logs out; the next onResume finds no
                    // user and leaves these reset views alone.
                    ACache.get(getActivity()).remove("User");
                    ACache.get(getActivity()).remove("user");
                    imgUserIcon.setImageResource(R.drawable.ic_touxiang_default);
                    tvUsername.setText("请登录");
                    userLevel.setVisibility(View.INVISIBLE);
                } else {
                    Intent loginIntent = new Intent(getActivity(), LoginActivityFor.class);
                    startActivity(loginIntent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
                break;
        }
    }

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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
