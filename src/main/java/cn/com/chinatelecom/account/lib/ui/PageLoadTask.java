/*
 * Worker task that fetches decoded token data for the activity's access token, installs it as
 * cookies for the request URL, then posts load message 100.
 */
package cn.com.chinatelecom.account.lib.ui;

class PageLoadTask implements Runnable {

    final WebViewActivity activity;

    PageLoadTask(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        String requestData = activity.fetchDecryptedData(activity.accessToken);
        activity.syncCookies(activity.requestUrl, requestData);
        activity.postLoadMessage(100, activity.requestUrl, "");
    }
}
