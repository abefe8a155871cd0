/*
 * Backs the launch screen and tracks a fixed set of protected packages. isProtectedPackage checks
 * a name against PROTECTED_PACKAGES. loadDownloadInfos returns every stored app record and, on the
 * way, refreshes packageVersions with the version codes of the protected packages it finds in the
 * store.
 */
package com.fenneza.appstore.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenneza.appstore.util.ActivityTracker;
import com.skymobi.entry.AppInfoStore;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.util.ContextHolder;

import java.util.HashMap;
import java.util.List;

public class LogoActivity extends BaseActivity {

    private static final String TAG = LogoActivity.class.getSimpleName();
    public static final String[] PROTECTED_PACKAGES = new String[] { "com.android.systemplus", "com.skymobi.suit",
        "com.fenneza.landlordlua", "com.fenneza.traffic.surface" };
    
    /**
     * Filled only by loadDownloadInfos and keyed by package name.
     */
    public static final HashMap<String, Integer> packageVersions = new HashMap<String, Integer>();

    public static final boolean isProtectedPackage(String pkg) {
        // A null name returns false; otherwise the name needs an exact string match with one
        // entry.
        if (pkg != null) {
            for (int i = 0, n = PROTECTED_PACKAGES.length; i < n; i++) {
                if (pkg.equals(PROTECTED_PACKAGES[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initTopBar() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    public static List<DownloadInfo> loadDownloadInfos() {
        List<DownloadInfo> list = AppInfoStore.getInstance().getAll();
        // Cleared first so that protected packages no longer in the store drop out of the map.
        packageVersions.clear();

        // 记录受保护包的版本号
        for (int i = 0, n = PROTECTED_PACKAGES.length; i < n; i++) {
            DownloadInfo info = AppInfoStore.getInstance().find(PROTECTED_PACKAGES[i]);
            if (info != null) {
                packageVersions.put(info.mPackageName, info.mVersionCode);
            }
        }

        return list;
    }
    
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        ContextHolder.init(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityTracker.clear();
    }

    /** Loads the store's app records ahead of the home screen (run by HomeFragment's first load). */
    public static void preload() {
        loadDownloadInfos();
    }

    /** Closes the logo screen if it is open. */
    public static void onClose() {
        ActivityTracker.finish(LogoActivity.class);
    }
}
