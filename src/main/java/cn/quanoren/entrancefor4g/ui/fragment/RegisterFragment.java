/*
 * Full-screen dialog where the user enters a phone number to begin registration or password
 * recovery, the mode being chosen in newInstance. The submit button first checks that the number
 * is non-empty and that a network is available. It then asks the server whether the number is
 * already registered. Depending on the answer and the mode, it either shows a toast or opens
 * NewRegisterYZFragment in the child fragment manager for the SMS step, and the protocol link
 * opens WebDialog through the same manager.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RegisterFragment extends DialogFragment implements View.OnClickListener {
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
    TextView registerBtn;
    @Bind(R.id.protocol)
    TextView protocol;
    private ConnectionDetector conDetector;
    private boolean isRegister;
    private FragmentManager fmgr;
    /**
     * Matches eleven-digit numbers with these prefixes, e.g. 13812345678 matches while 15412345678
     * does not.
     */
    public final static String REGEX_MOBILE = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    /**
     * The mode goes into the arguments Bundle, and both initView and the response callback read it
     * back from there each time.
     */
    public static RegisterFragment newInstance(boolean isRegister) {
        RegisterFragment frag = new RegisterFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isRegister",isRegister);
        frag.setArguments(mBundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conDetector = new ConnectionDetector(getActivity());
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_register_layout, container,false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    public void initView(){
        // Uses the child manager so the dialogs opened from here sit on top of this one and belong
        // to this fragment.
        fmgr = getChildFragmentManager();
        protocol.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        if(getArguments().getBoolean("isRegister")){
            titleTv.setText("注册");
        }else{
            titleTv.setText("找回密码");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.protocol:
                WebDialog web = WebDialog.newInstance("");
                web.show(fmgr, "web");
                break;
            case R.id.registerBtn:
                // Declared final so the response callback can capture it. Only the empty check
                // trims it; the untrimmed text is what gets sent and passed on.
                final String phone = phoneNum.getText().toString();
                if(phone.trim().equals("")){
                    Toast.makeText(getActivity(),"手机号码不能为空",Toast.LENGTH_LONG).show();
                }else{
                    // Checked before the request is built; without a connection only a toast is
                    // shown and nothing is posted.
                    if (conDetector.isConnectingToInternet()) {
                        // Sends {Class: Register, Username, Check: Mobile} as JSON to NewsApi.URL
                        // to ask whether the number is registered.
                        JSONObject jo = new JSONObject();
                        JsonUtils.AddJson(jo,"Class","Register");
                        JsonUtils.AddJson(jo,"Username",phone);
                        JsonUtils.AddJson(jo,"Check","Mobile");
                        Logger.e(jo.toString());
                        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(response);
                                    // ret "0" means the number is already registered, which blocks
                                    // registration but allows recovery; ret "1" is the reverse.
                                    // For example, in recovery mode a "1" reply shows the
                                    // not-registered toast. Other ret values do nothing.
                                    if(jo.getString("ret").equals("0")){
                                        if(getArguments().getBoolean("isRegister")){
                                            Toast.makeText(getActivity(),"该手机号已注册",Toast.LENGTH_SHORT).show();
                                        }else{
                                            NewRegisterYZFragment shows = NewRegisterYZFragment.newInstance(phone,getArguments().getBoolean("isRegister"));
                                            shows.show(fmgr, "YZFragment");
                                        }
                                    }else if(jo.getString("ret").equals("1")){
                                        if(getArguments().getBoolean("isRegister")){
                                            NewRegisterYZFragment shows = NewRegisterYZFragment.newInstance(phone,getArguments().getBoolean("isRegister"));
                                            shows.show(fmgr, "YZFragment");
                                        }else{
                                            Toast.makeText(getActivity(),"该手机号未注册",Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                } catch (JSONException e) {
                                    // A malformed reply only prints the trace, and the dialog
                                    // stays as it is.
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }
    /**
     * Accepts 4 to 23 ASCII letters and digits, rejecting strings that are all digits or all
     * letters, e.g. "pass12" matches and "123456" does not.
     */
    public boolean isNum(String input){
        Pattern pattern = Pattern.compile("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{4,23}");
        Matcher isNum = pattern.matcher(input);
        return isNum.matches();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references, so the fields are null after this.
        ButterKnife.unbind(this);
    }
}
