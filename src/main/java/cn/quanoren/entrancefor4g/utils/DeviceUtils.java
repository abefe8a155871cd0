/*
 * Returns the device's model name as Build.MODEL reports it.
 */
package cn.quanoren.entrancefor4g.utils;

import android.os.Build;

public class DeviceUtils {
    public static String getModel() {
        return Build.MODEL;
    }
}
