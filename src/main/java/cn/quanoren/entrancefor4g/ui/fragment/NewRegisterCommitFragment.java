/*
 * Shows a full-screen dialog that either completes a registration or resets a password for a phone
 * number passed in through its arguments. The isRegister argument picks the title, the button text
 * and which request the submit button sends. On submit, the dialog checks connectivity, then
 * checks that the trimmed text of the phoneNum field is 6 to 20 characters long, and sends that
 * text as the password. Register and UpdatePassWord requests are posted asynchronously as JSON to
 * NewsApi.URL. A success response finishes the host activity, and a failure shows the server's
 * message in a toast.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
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
import cn.quanoren.entrancefor4g.utils.Cache.DiskLruCacheHelper;
import cn.quanoren.entrancefor4g.utils.ConnectionDetector;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号注册及找回密码
 */
public class NewRegisterCommitFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.phoneNum)
    EditText phoneNum;
    @Bind(R.id.registerBtn)
    Button registerBtn;
    public static final String REGEX_MOBILE="^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
    private DiskLruCacheHelper helper;
    private String isRegister;
    private ConnectionDetector conDetector;

    /**
     * Stores the phone number and the mode under the keys "phoneNum" and "isRegister". initView
     * and onClick read these back through getArguments, so the keys must match exactly.
     */
    public static NewRegisterCommitFragment newInstance(String phoneNum, boolean isRegister) {
        NewRegisterCommitFragment frag = new NewRegisterCommitFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("phoneNum",phoneNum);
        mBundle.putBoolean("isRegister",isRegister);
        frag.setArguments(mBundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conDetector=new ConnectionDetector(getActivity());
        setCancelable(true);
        // The style is set in onCreate because it has to be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        // 获得数据缓存类实例
        try {
            // If the cache cannot be opened, the error is only printed and helper stays null.
            helper = new DiskLruCacheHelper(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_register_commitlayout, container, false);
        // The views are bound to the inflated view before initView, which sets listeners on the
        // bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }



    public void initView( View view){
        back.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

        // With isRegister true, the dialog shows the registration title and button text. Otherwise
        // it shows the password-recovery wording.
        if(getArguments().getBoolean("isRegister")){
            titleTv.setText("注册");
            registerBtn.setText("完成注册");
        }else{
            titleTv.setText("找回密码");
            registerBtn.setText("完成找回");
        }
        Log.e("isRegister",""+getArguments().getBoolean("isRegister"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.registerBtn://完成注册
                // Connectivity is checked first, so no validation message appears while offline.
                if (!conDetector.isConnectingToInternet()) {
                    Toast.makeText(getActivity(), "网络连接错误，请检查后重试", Toast.LENGTH_LONG).show();

                } else {
                    // The text of the phoneNum field is treated as the password here. Checks run
                    // in order: blank after trim, then a trimmed length outside 6 to 20. For
                    // example, "  abc  " trims to length 3 and gets the length message.
                    String pass = phoneNum.getText().toString();
                    if (pass.trim().equals("")) {
                        Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_LONG).show();
                    } else if (pass.trim().length() < 6 || pass.trim().length() > 20) {
                        Toast.makeText(getActivity(), "密码不符合规范", Toast.LENGTH_LONG).show();
                    } else {
                        // The register path receives the text as typed, while the password-reset
                        // path receives it trimmed, along with the phone number from the
                        // arguments.
                        if(getArguments().getBoolean("isRegister")){
                            register(pass);
                        }else{
                            getCommit(getArguments().getString("phoneNum"),pass.trim());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //注册
    public void register(String pass){
        // Builds the request body with Class "Register", Username taken from the "phoneNum"
        // argument, and the password.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "Register");
        JsonUtils.AddJson(jo, "Username", getArguments().getString("phoneNum"));
        JsonUtils.AddJson(jo, "Password", pass);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    JSONObject jo = new JSONObject(response);
                    // On a successful response ("ret" equal to "1"), the returned Username is
                    // cached under "register" and the host activity is finished, not just this
                    // dialog. Any other value shows the "Msg" field instead.
                    if(jo.getString("ret").equals("1")){
                        helper.put("register", jo.getString("Username"));
                        Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }else{
                        Toast.makeText(getActivity(), jo.getString("Msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends an UpdatePassWord request for the given phone number and password. Its response uses
     * "Result" and "Error", not the "ret" and "Msg" keys used by register.
     */
    private void getCommit(String phone, String pwd) {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "UpdatePassWord");
        JsonUtils.AddJson(jo, "UserName", phone);
        JsonUtils.AddJson(jo, "Password", pwd);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // A "Result" of "1" counts as success and finishes the host activity. Any
                    // other value shows the "Error" text. A missing key or malformed JSON throws
                    // JSONException, which is only printed.
                    if (jo.getString("Result").equals("1")) {
                        Toast.makeText(getActivity(), "成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), jo.getString("Error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 验证密码是否为纯数字
     */
    public boolean isNumeric(String str) {
        //正则表达式
        Pattern pattern = Pattern.compile("[0-9]*");
        // The pattern is matched against the whole string, and because "[0-9]*" allows zero
        // digits, "123" and "" both return true while "12a" returns false.
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 验证密码是否为4到23位、同时包含数字和字母的组合
     */
    public boolean isNum(String str) {
                    //正则表达式
        Pattern pattern = Pattern.compile("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{4,23}");
        // The lookaheads reject strings made only of digits or only of letters, and the class
        // allows 4 to 23 ASCII letters and digits. For example, "abc1" passes, while "1234",
        // "abcd" and "ab1" (too short) fail.
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding in onDestroyView nulls the view fields while the fragment instance may still
        // be alive. Any use of them after this point sees null.
        ButterKnife.unbind(this);
    }
}
