// Stand-in for the store SDK's page-request runner (com.skymobi), written for this project: startRequest shows the
// loading state, runs the callback's loadData on TaskExecutor and reports on the main thread: content for a result,
// empty for none, error (code 1) for an exception. One request per action at a time; none after onDestroy.
package com.skymobi.request;

import android.os.Handler;
import android.os.Looper;

import com.skymobi.task.TaskExecutor;

import java.util.HashSet;
import java.util.Set;

public class RequestManager {
    public static final int ERROR_LOAD = 1;

    private final RequestCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Integer> running = new HashSet<Integer>();
    private volatile boolean destroyed;

    public RequestManager(RequestCallback callback) {
        this.callback = callback;
    }

    public boolean startRequest(final int action) {
        if (destroyed || !running.add(action)) {
            return false;
        }
        callback.showLoading(action);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    result = callback.loadData(action, null, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e;
                }
                final Object r = result;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        running.remove(action);
                        if (destroyed) {
                            return;
                        }
                        if (failure != null) {
                            callback.showError(action, ERROR_LOAD);
                        } else if (r == null) {
                            callback.showEmpty(action);
                        } else {
                            callback.showContent(action, r);
                            callback.handleResult(action, r);
                        }
                    }
                });
            }
        });
        return true;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
