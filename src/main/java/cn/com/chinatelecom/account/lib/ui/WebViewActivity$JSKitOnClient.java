package cn.com.chinatelecom.account.lib.ui;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.com.chinatelecom.account.lib.codec.ResultCodec;
import cn.com.chinatelecom.account.lib.utils.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewActivity$JSKitOnClient {

    final WebViewActivity activity;

    WebViewActivity$JSKitOnClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @JavascriptInterface
    public String getClientInitData() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("closeEorrorPage", "true");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (null != json) ? json.toString() : "";
    }

    @JavascriptInterface
    public String getClassName() {
        return "JSKitOnClient";
    }

    @JavascriptInterface
    public void methodWithJsonPara(String jsonPara) {
        try {
            JSONObject json = new JSONObject(jsonPara);
            int errorCode = json.optInt("result");
            if (-5000 == errorCode) {
                String message = json.optString("msg");
                if (!TextUtils.isEmpty(message)) {
                    MessageUtils.showMessage(activity,
                            json.optString("msg"));
                }
            } else if (json.optInt("result") == -7002) {
                activity.finishWithResult(jsonPara);
            } else {
                activity.dispatchResult(jsonPara);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void myPageColse(String jsonPara) {
        activity.finishWithResult(jsonPara);
    }

    @JavascriptInterface
    public void logined(String params) {
        JSONObject json = ResultCodec.decodeJson(params,
                activity.thirdAppSecret);
        if (null != json) {
            if (null != json.opt("userToken")) {
                json.remove("userToken");
            }
        }
        activity.notifyCallback(json);
        activity.finish();
    }

    @JavascriptInterface
    public void loginOut(String params) {
        activity.dispatchResult(params);
        activity.finish();
    }
}
