/*
 * Shows text as a short toast in one call.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;
import android.widget.Toast;

public class AppToast {
    public static void showShortText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
