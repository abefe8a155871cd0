// Stand-in for the China Telecom carrier sign-in page's load handler, written for this project.
package cn.com.chinatelecom.account.lib.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ActivityHandler extends Handler {

    private final WebViewActivity activity;

    ActivityHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    /** Message 100 loads "requestUrl", posting "postData" when there is any. */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            String url = msg.getData().getString("requestUrl");
            String postData = msg.getData().getString("postData");
            if (TextUtils.isEmpty(postData)) {
                activity.webView.loadUrl(url);
            } else {
                activity.webView.postUrl(url, postData.getBytes());
            }
        }
    }
}
