/*
 * Withdrawal screen. It shows the balance passed in the intent with the cached user's avatar and
 * nickname, and lets the user enter an amount to withdraw. Submitting validates the amount locally
 * and then makes two requests in sequence: a check request, and only if that returns ret "1", the
 * actual withdrawal request. A successful withdrawal posts a tixian_event on the default EventBus
 * and closes the screen, and each parsed server reply's msg is shown as a toast. The other buttons
 * open an explanation page or the earnings history, or close the screen.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.event.tixian_event;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianActivity extends TranslucentBarBaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    TextView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.tv_txt)
    TextView tvTxt;
    @Bind(R.id.tv_money_count)
    TextView tvMoneyCount;
    @Bind(R.id.home_edittext)
    EditText homeEdittext;
    @Bind(R.id.input_layout)
    LinearLayout inputLayout;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.tv_post_tixian)
    TextView tvPostTixian;
    @Bind(R.id.user_image)
    ImageView userImage;
    @Bind(R.id.user_name_to_show)
    TextView userNameToShow;

    /**
     * Balance from the intent, 0.0 when the extra is absent. It is the upper limit for the amount
     * entered.
     */
    private double Balance ;
    /**
     * Cached user. Its id goes into both requests, and its head image and nickname fill the
     * header.
     */
    private UserBeanWhat userBean ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        Balance = getIntent().getDoubleExtra("Balance", 0.0);
        // Shown with double-to-string formatting; for example, 50.0 is displayed as "50.0".
        tvMoneyCount.setText(Balance +"");
        titleTv.setText("我要提现");
        over.setText("如何提现");
        // Glide loads the avatar into userImage with CropCircleTransformation applied.
        Glide.with(this).load(userBean.getHeadImage()).bitmapTransform(new CropCircleTransformation(this)).into(userImage);
        userNameToShow.setText(userBean.getNickName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tixian;
    }

    /**
     * Reached through the bound listeners; each case handles one of the four annotated ids.
     */
    @OnClick({R.id.back, R.id.over, R.id.tv_search_history, R.id.tv_post_tixian})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.over:
                Intent intent = new Intent(TixianActivity.this, WebTranslateActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.tv_search_history:
                Intent intent2 = new Intent(TixianActivity.this, MyEarnHistoryActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.tv_post_tixian:
                // Example with Balance 50.0: empty input or "abc" toasts and stops, "60" toasts
                // the limit 50.0 and stops, and "20.5" calls check(userId, 20.5).
                String to = homeEdittext.getText().toString().trim();
                if (TextUtils.isEmpty(to)){
                    AppToast.showShortText(this,"请输入提现金额");
                    return;
                }
                double tixian;
                try {
                    tixian = Double.parseDouble(to);
                } catch (NumberFormatException e) {
                    AppToast.showShortText(this,"请输入提现金额");
                    return;
                }
                if (tixian > Balance){
                    AppToast.showShortText(this, "可提现金额为"+ Balance);
                    return;
                }
                check(userBean.getUserId(), tixian) ;
                break;
        }
    }

    /**
     * Sends an OutAmountCheck request with the member id and, as Secret, getMd5 of the class name.
     * The amount is not sent here; the callback captures it so tixian can use it once the check
     * passes.
     */
    private void check(final String memberid, final double balance) {
        Logger.e("check");
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "OutAmountCheck");
        JsonUtils.AddJson(jsonObject, "MemberId", memberid);
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("OutAmountCheck"));

        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(response);
                            // ret "1" moves on to the withdrawal request. The msg toast is shown
                            // either way, and a reply that is not JSON or lacks ret or msg falls
                            // into the catch with no toast.
                            if (jsonObject1.getString("ret").equals("1")) {
                                tixian(userBean.getUserId(), balance);
                            }
                            AppToast.showShortText(TixianActivity.this, jsonObject1.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request shape as check, plus Amount sent as text by string concatenation; for example,
     * 20.5 becomes "20.5".
     */
    private void tixian(final String memberid, final double balance) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "OutAmount");
        JsonUtils.AddJson(jsonObject, "MemberId", memberid);
        JsonUtils.AddJson(jsonObject, "Amount", balance+"");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("OutAmount"));
        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Unlike check, a failed withdrawal request also shows a retry toast.
                        Logger.e(e.getMessage());
                        AppToast.showShortText(TixianActivity.this, "提现失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(response);
                            // The event is posted before finish so listeners learn of the
                            // withdrawal. The msg toast after this block is still shown while the
                            // screen closes.
                            if (jsonObject1.getString("ret").equals("1")) {
                                EventBus.getDefault().post(new tixian_event("1"));
                                finish();
                            }
                            AppToast.showShortText(TixianActivity.this, jsonObject1.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
