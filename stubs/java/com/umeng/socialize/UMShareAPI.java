// Stand-in for the Umeng share service's sign-in API, written for this project: no platform account is reached here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    private static Map<String, String> identity;

    /** A test's own call: the next sign-in succeeds as this account (user-info map). */
    public static void handIdentityForTest(Map<String, String> identity) {
        UMShareAPI.identity = identity;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Reports onStart, then onComplete with the handed identity, else onCancel. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info = identity;
        identity = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (info != null) {
                    listener.onComplete(platform, 0, info);
                } else {
                    listener.onCancel(platform, 0);
                }
            }
        });
    }
}
