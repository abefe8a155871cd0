// Stand-in for the China Telecom carrier sign-in service, written for this project: carrier login is unavailable here unless a test hands it an identity.
package cn.com.chinatelecom.account.lib.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.lib.model.AuthResultModel;

public class CtAuth {

    private static final CtAuth INSTANCE = new CtAuth();
    private static AuthResultModel identity;

    /** A test's own call: the next sign-in succeeds with these tokens. */
    public static void handIdentityForTest(String accessToken, String refreshToken) {
        identity = new AuthResultModel(accessToken, refreshToken);
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /** Reports onSuccess with the handed identity, else onCustomDeal (carrier login unavailable), on the main thread. */
    public void openAuthActivity(Context context, final AuthResultListener listener) {
        final AuthResultModel model = identity;
        identity = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (model != null) {
                    listener.onSuccess(model);
                } else {
                    listener.onCustomDeal();
                }
            }
        });
    }
}
