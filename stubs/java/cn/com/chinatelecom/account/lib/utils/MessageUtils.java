// Stand-in for the China Telecom carrier sign-in page messages, written for this project.
package cn.com.chinatelecom.account.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MessageUtils {

    /** Shows the message as a toast; callable from the page's script thread. */
    public static void showMessage(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
