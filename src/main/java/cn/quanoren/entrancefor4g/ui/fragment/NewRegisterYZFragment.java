/*
 * Full-screen dialog that runs the SMS verification step of registration or password recovery, for
 * a phone number passed in through newInstance. Creating the view sends a code request at once
 * through getMsg. A successful reply stores the server's code, starts the 60-second TimeCount and
 * shows the countdown; when the countdown ends or the send fails, the resend link takes its place.
 * The submit button compares the typed code with the stored one and, on a match, opens
 * NewRegisterCommitFragment with the same phone number and mode.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.ConnectionDetector;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.squareup.okhttp.Request;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRegisterYZFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Holds the code returned by the last successful send. It stays null until a reply arrives, so
     * any input is rejected as a mismatch before then.
     */
    private String code;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.phoneNum)
    EditText phoneNum;
    @Bind(R.id.commit_mess_Btn)
    Button commitMessBtn;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_seconde_layout)
    LinearLayout tvSecondeLayout;
    @Bind(R.id.send_message_again)
    TextView sendMessageAgain;
    @Bind(R.id.tv_send_layout)
    LinearLayout tvSendLayout;

    /**
     * Created once in onCreate and reused for every send; cancelled in onDestroyView.
     */
    private TimeCount timer;
    private ConnectionDetector conDetector;
    public final static String REGEX_MOBILE = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
    private FragmentManager fmgr;
    /**
     * Keeps the phone number and mode in the arguments Bundle so they survive fragment recreation.
     * initView, getMsg and onClick read them back from there rather than from fields.
     */
    public static NewRegisterYZFragment newInstance(String phoneNum, boolean isRegister) {
        NewRegisterYZFragment frag = new NewRegisterYZFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("phoneNum", phoneNum);
        mBundle.putBoolean("isRegister",isRegister);
        frag.setArguments(mBundle);
        return frag;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms in total with 1000 ms ticks gives the one-minute countdown shown in tvSecond.
        timer = new TimeCount(60000, 1000);
        conDetector = new ConnectionDetector(getActivity());
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_register_yz_layout, container,false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }
    public void initView(View view){
        fmgr = getChildFragmentManager();
        tvPhoneNum.setText("您的手机号码是："+getArguments().getString("phoneNum"));
        back.setOnClickListener(this);
        commitMessBtn.setOnClickListener(this);
        sendMessageAgain.setOnClickListener(this);
        // true selects the registration title, false the password-recovery title.
        if(getArguments().getBoolean("isRegister")){
            titleTv.setText("注册");
        }else{
            titleTv.setText("找回密码");
        }
        // Sends the first code as soon as the view exists, so every recreation of the view
        // requests a new code.
        getMsg();
    }
    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        /**
         * Swaps the countdown for the resend link so the user can ask for another code.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            tvSecondeLayout.setVisibility(View.GONE);
            tvSendLayout.setVisibility(View.VISIBLE);
        }
        /**
         * Shows whole seconds left by integer division, e.g. 42500 ms remaining displays 42.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvSecond.setText((millisUntilFinished / 1000) + "");
        }
    }
    /**
     * Posts {Class: VerifySms, Mobile, Type: Send} as JSON to NewsApi.URL. The reply arrives later
     * in the callback, which decides whether the countdown or the resend link is shown.
     */
    private void getMsg(){
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo,"Class","VerifySms");
        JsonUtils.AddJson(jo,"Mobile",getArguments().getString("phoneNum"));
        JsonUtils.AddJson(jo,"Type","Send");
        Logger.e(jo.toString());
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                // The reply can arrive after onDestroyView has unbound the views, or after the
                // fragment has left its activity. Returning here keeps the callback from touching
                // null views or a null context.
                if (tvSecondeLayout == null || getActivity() == null) {
                    return;
                }
                JSONObject jo = null;
                try {
                    jo = new JSONObject(response);
                    // ret "1" means the code was sent and the body carries it. Any other value
                    // shows the failure toast and leaves the resend link visible for another try.
                    if(jo.getString("ret").equals("1")){
                        code = jo.getString("code");
                        timer.start();
                        tvSecondeLayout.setVisibility(View.VISIBLE);
                        tvSendLayout.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(getActivity(), "发送失败，请重试", Toast.LENGTH_SHORT).show();
                        tvSecondeLayout.setVisibility(View.GONE);
                        tvSendLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed reply changes nothing on screen, so whichever layout was visible
                    // stays.
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_message_again:
                getMsg();
                break;
            case R.id.commit_mess_Btn:
                // The input is trimmed before both the empty check and the comparison, so
                // surrounding spaces are ignored.
                if(!TextUtils.isEmpty(phoneNum.getText().toString().trim())){
                    if(phoneNum.getText().toString().trim().equals(code)){
                        // Passes on the same phone number and mode. It is shown through the child
                        // manager so it stacks over this dialog.
                        NewRegisterCommitFragment web = NewRegisterCommitFragment.newInstance(getArguments().getString("phoneNum"),getArguments().getBoolean("isRegister"));
                        web.show(fmgr,"commit");
                    }else{
                        Toast.makeText(getActivity(), "验证码不正确", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }
    /**
     * Matches strings made only of ASCII digits, e.g. "0123" matches but "12a" does not.
     */
    public boolean isNumeric(String input) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(input);
        return isNum.matches();
    }
    /**
     * Accepts 4 to 23 ASCII letters and digits that are neither all digits nor all letters, e.g.
     * "abc1" matches while "1234" and "abcd" do not.
     */
    public boolean isNum(String input){
        Pattern pattern = Pattern.compile("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{4,23}");
        Matcher isNum = pattern.matcher(input);
        return isNum.matches();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding stops later ticks or onFinish from writing into views whose
        // fields are about to become null.
        timer.cancel();
        ButterKnife.unbind(this);
    }
}
