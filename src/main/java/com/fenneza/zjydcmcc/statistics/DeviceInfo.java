/*
 * Reads device facts from the application that AppContext holds: the tablet size class, the Wi-Fi
 * MAC, the first IPv4 address, and the telephony device and subscriber ids. Each string getter
 * catches failures, such as a missing application or permission, and returns null instead.
 */
package com.fenneza.zjydcmcc.statistics;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device facts a report carries, read from the application AppContext holds. Each reads null
 * where the device (or a missing permission) does not give it, and the report then leaves it out.
 */
public class DeviceInfo {

    public static boolean isPad() {
        Application app = AppContext.getApplication();
        if (app == null) {
            return false;
        }
        // True for the large and xlarge size classes; a normal phone screen gives false.
        int size = app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getMac() {
        try {
            // A null application throws here and is caught, so the result is null rather than an
            // exception.
            WifiInfo info = ((WifiManager) AppContext.getApplication().getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIp() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces and their
            // addresses are listed. IPv6 addresses are skipped, and no match gives null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei() {
        try {
            return telephony().getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("MissingPermission")
    public static String getImsi() {
        try {
            return telephony().getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Throws when the application is null; getImei and getImsi catch that and return null.
     */
    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContext.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
