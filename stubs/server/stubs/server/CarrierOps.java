/*
 * Stand-in for the carrier sign-in service's user-info address (https://open.e.189.cn/api/oauth2/account/userInfo.do),
 * which can't be had here; NewsServer hands it the requests for that path, which reach it through TlsProxy. The posted
 * form's accessToken names a carrier account of /stubdata/carrier.json: the answer is that account's openId,
 * mobileName and userIconUrl with result 0; an unknown or missing token, or no clientId, gets a non-zero result.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

final class CarrierOps {
    static final String PATH = "/api/oauth2/account/userInfo.do";
    private static final JsonObject ACCOUNTS = NewsServer.seed("carrier").getAsJsonObject("accounts");

    static JsonObject userInfo(String form) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String token = p.get("accessToken");
        if (token == null || !ACCOUNTS.has(token) || p.get("clientId") == null || p.get("clientId").isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("result", 11001);
            o.addProperty("msg", "accessToken无效");
            return o;
        }
        JsonObject o = ACCOUNTS.getAsJsonObject(token).deepCopy();
        o.addProperty("result", 0);
        return o;
    }
}
