// Stand-in for the China Telecom carrier sign-in page's cookie entry, written for this project.
package cn.com.chinatelecom.account.lib.ui;

class CookieEntry {

    final String domain;
    final String cookie;

    CookieEntry(WebViewActivity activity, String domain, String cookie) {
        this.domain = domain;
        this.cookie = cookie;
    }
}
