/*
 * Broadcast receiver whose onReceive body is empty, so every delivered intent is accepted and
 * ignored.
 */
package cn.quanoren.entrancefor4g.ProagessDialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
