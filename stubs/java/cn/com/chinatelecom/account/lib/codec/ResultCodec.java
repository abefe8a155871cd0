// Stand-in for the China Telecom carrier sign-in codec, written for this project: Base64 AES, keyed by the MD5 of the app secret.
package cn.com.chinatelecom.account.lib.codec;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ResultCodec {

    public static String decodeData(String data, String secret) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject decodeJson(String data, String secret) {
        try {
            return new JSONObject(decodeData(data, secret));
        } catch (Exception e) {
            return null;
        }
    }

    /** The result with its encoded "data" member, if any, decoded in place. */
    public static JSONObject processResult(JSONObject result, String secret) {
        JSONObject data = decodeJson(result.optString("data"), secret);
        if (data != null) {
            try {
                result.put("data", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
