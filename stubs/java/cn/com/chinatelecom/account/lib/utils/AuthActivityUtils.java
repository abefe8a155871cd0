// Stand-in for the China Telecom carrier sign-in page helpers, written for this project.
package cn.com.chinatelecom.account.lib.utils;

import java.util.Map;

public class AuthActivityUtils {

    public static String getUserAgentStringParams(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            sb.append(' ').append(e.getKey()).append('/').append(e.getValue());
        }
        return sb.toString();
    }
}
