/*
 * Keeps the distribution channel id in memory and in private shared preferences. A launch with a
 * channelId extra stores it and closes the screen. getChannelId reads the stored value first. If
 * that is empty, it reads a bundled asset and saves the result, and uses a fixed default string if
 * the asset is empty or cannot be read.
 */
package com.fenneza.appstore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.skymobi.common.AppConfig;
import com.skymobi.common.StreamUtils;

import java.io.InputStream;

/**
 * @Description: 桌面快捷方式接口， 用于渠道统计
 */
public class ShortcutActivity extends Activity {
    private static final String CHANNEL_PREF_NAME = "channel_pref";
    private static final String CHANNEL_ID_KEY = "channelId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();
        String channelId = i.getStringExtra(CHANNEL_ID_KEY);
        // Without the extra, nothing is saved and the activity is not finished here.
        if (channelId != null) {
            saveChannelId(this, channelId);
            finish();
        }
    }

    /**
     * Updates the in-memory value and persists it; commit writes synchronously before returning.
     */
    private static void saveChannelId(Context ctx, String channelId) {
        AppConfig.channelId = channelId;
        SharedPreferences pref = ctx.getSharedPreferences(CHANNEL_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(CHANNEL_ID_KEY, channelId);
        editor.commit();
    }

    /**
     * The default is returned without being saved, so a later call tries the asset again.
     */
    private static String loadChannelFromAssets(Context context) {
        try {
            InputStream is = context.getAssets().open("channel_id");
            // An asset that reports zero available bytes is treated as missing.
            if (is.available() != 0) {
                byte[] buff = StreamUtils.readBytes(is);
                String channelId = new String(buff, "utf-8");
                saveChannelId(context, channelId);
                return channelId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "2_";
    }


    /**
     * Example: on the first call the preference is empty, so the asset is read and saved; later
     * calls get it straight from the preference. Each call also refreshes AppConfig.channelId.
     */
    public static String getChannelId(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(CHANNEL_PREF_NAME, Context.MODE_PRIVATE);
        AppConfig.channelId = pref.getString(CHANNEL_ID_KEY, "");
        if (TextUtils.isEmpty(AppConfig.channelId)) {
            AppConfig.channelId = loadChannelFromAssets(ctx);
        }
        return AppConfig.channelId;
    }
}
