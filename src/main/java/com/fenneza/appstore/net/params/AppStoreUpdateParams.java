/*
 * Body of the store's self-update check. Its fields are filled once, in the constructor, from the
 * running application.
 */
package com.fenneza.appstore.net.params;

import android.content.Context;

import com.skymobi.MP_Application;
import com.skymobi.protocol.ProtocolField;

/**
 * Request of /appstore/appStoreUpdate: the store's own package and installed version, so the
 * server can say whether a newer one is out.
 */
public class AppStoreUpdateParams {

    @ProtocolField(id = 1651)
    String packageName;

    @ProtocolField(id = 1652)
    int versionCode;

    public AppStoreUpdateParams() {
        Context context = MP_Application.appContext;
        // Without appContext, packageName stays null and versionCode stays 0.
        if (context != null) {
            packageName = context.getPackageName();
            try {
                // If the lookup fails, the trace is printed and versionCode stays 0, so the
                // request still goes out.
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
