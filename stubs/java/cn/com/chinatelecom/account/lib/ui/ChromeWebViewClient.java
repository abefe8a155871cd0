// Stand-in for the China Telecom carrier sign-in page's chrome client, written for this project.
package cn.com.chinatelecom.account.lib.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChromeWebViewClient extends WebChromeClient {

    private final WebViewActivity activity;

    ChromeWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
