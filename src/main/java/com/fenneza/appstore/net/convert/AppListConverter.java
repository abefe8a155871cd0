/*
 * Builds the request sent for updates and pushes from the installed-app records. Every element of
 * the raw list must be a DownloadInfo, or the cast fails. An empty list gives a request with no
 * apps. The params class shares this class's simple name, so it is written out in full.
 */
package com.fenneza.appstore.net.convert;

import com.skymobi.entry.DownloadInfo;

import java.util.List;

/** Turns the installed apps (DownloadInfo records) into the update/push request. */
public class AppListConverter {
    public com.fenneza.appstore.net.params.AppListConverter convert(List installedApps) {
        com.fenneza.appstore.net.params.AppListConverter request = new com.fenneza.appstore.net.params.AppListConverter();
        for (Object o : installedApps) {
            DownloadInfo info = (DownloadInfo) o;
            com.fenneza.appstore.net.params.AppListConverter.InstalledApp app =
                    new com.fenneza.appstore.net.params.AppListConverter.InstalledApp();
            app.packageName = info.mPackageName;
            app.versionCode = info.mVersionCode;
            request.apps.add(app);
        }
        return request;
    }
}
