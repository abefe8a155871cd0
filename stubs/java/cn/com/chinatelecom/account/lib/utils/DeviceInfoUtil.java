// Stand-in for the China Telecom carrier sign-in device info, written for this project.
package cn.com.chinatelecom.account.lib.utils;

import android.os.Build;

public class DeviceInfoUtil {

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }
}
