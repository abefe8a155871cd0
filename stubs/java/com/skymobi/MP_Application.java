// Stand-in for the store SDK's application holder (com.skymobi), written for this project: the application context
// (set by ContextHolder.init) and the tag of the home frame, part of the frame's cache key.
package com.skymobi;

import android.content.Context;

public class MP_Application {
    public static Context appContext;
    public static String frameTag = "home";
}
