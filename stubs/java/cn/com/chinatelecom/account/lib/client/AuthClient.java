// Stand-in for the China Telecom carrier sign-in client, written for this project: the carrier's token service is not reachable here.
package cn.com.chinatelecom.account.lib.client;

import android.content.Context;

import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthClient {

    public static Map<String, String> getClientParams(Context context) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appPackage", context.getPackageName());
        params.put("sysVersion", DeviceInfoUtil.getSysVersion());
        return params;
    }

    /** No token service answers here, so there is no token data. */
    public static String requestTokenData(Context context, String appId, String appSecret, Map params, String accessToken) {
        return null;
    }
}
