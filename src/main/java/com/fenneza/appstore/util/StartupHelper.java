/*
 * Runs the store's first-start work on one shared instance. run starts the update check, then
 * fetches the recommended apps into FennezaApplication.hotSearchList, and calls
 * notifyExitListeners only after that assignment.
 */
package com.fenneza.appstore.util;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.net.RecommendResponse;
import com.fenneza.appstore.net.params.RecommendParams;

/**
 * The store's first-start work, run (off the main thread) once the SDK's data is set up: the update check, and the
 * recommended apps that the home screen's search hint names (热门搜索).
 */
public class StartupHelper {
    private static final StartupHelper instance = new StartupHelper();

    public static StartupHelper getInstance() {
        return instance;
    }

    public void run() {
        FennezaApplication.startUpdateUtil();
        FennezaApplication.hotSearchList = RecommendResponse.fetchRecommend(new RecommendParams());
        FennezaApplication.notifyExitListeners();
    }
}
