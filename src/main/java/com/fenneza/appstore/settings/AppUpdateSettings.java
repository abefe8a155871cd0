/*
 * A static flag, held only in memory and reset when the process restarts.
 */
package com.fenneza.appstore.settings;

/**
 * The store's update setting: check for app updates by itself when the network comes up (on by
 * default; nothing in the store turns it off).
 */
public class AppUpdateSettings {

    public static boolean autoUpdate = true;
}
