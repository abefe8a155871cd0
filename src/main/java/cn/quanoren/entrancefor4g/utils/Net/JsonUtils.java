/*
 * Puts one string pair into a JSONObject and silently drops any JSONException the put raises.
 */
package cn.quanoren.entrancefor4g.utils.Net;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static void AddJson(JSONObject joString, String Kye, String Value) {
        try {
            joString.put(Kye, Value);
        } catch (JSONException ex) {

        }
    }
}
