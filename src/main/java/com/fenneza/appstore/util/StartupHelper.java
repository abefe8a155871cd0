package com.fenneza.appstore.util;

import com.fenneza.appstore.FennezaApplication;

/** The store's first-start work, run once the SDK's data is set up: the update check. */
public class StartupHelper {
    private static final StartupHelper instance = new StartupHelper();

    public static StartupHelper getInstance() {
        return instance;
    }

    public void run() {
        FennezaApplication.startUpdateUtil();
    }
}
