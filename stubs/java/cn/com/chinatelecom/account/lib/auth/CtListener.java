// Stand-in for the China Telecom carrier sign-in web page callback, written for this project.
package cn.com.chinatelecom.account.lib.auth;

import org.json.JSONObject;

public interface CtListener {
    void onCallBack(JSONObject result);
}
