/*
 * Joins the first candidate word of every segment in a dictation result into one string.
 */
package cn.quanoren.entrancefor4g.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text of a speech dictation result: {"sn":..,"ws":[{"cw":[{"w":"词"},..]},..]}, the
 * first candidate word of each segment joined.
 */
public class JsonParser {
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray ws = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                // Only candidate 0 of each "cw" list is read, so other candidates are ignored.
                text.append(ws.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On bad JSON the words gathered so far are still returned, so the result may be
            // partial or empty.
            e.printStackTrace();
        }
        return text.toString();
    }
}
