// Stand-in for the store SDK's page-request callback (com.skymobi), written for this project from its implementer
// FrameFragment: loadData runs off the main thread; the show* and handleResult calls come on the main thread.
package com.skymobi.request;

import android.os.Handler;

import com.skymobi.entry.Condition;

public interface RequestCallback {
    Object loadData(int action, Condition condition, Handler handler) throws Exception;

    void showLoading(int action);

    void showEmpty(int action);

    void showError(int action, int errCode);

    void showContent(int action, Object result);

    void handleResult(int action, Object result);
}
