// Stand-in for the store SDK's callback wrapper (com.skymobi), written for this project: hands a load result to the
// wrapped callback on the main thread.
package com.skymobi.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackWrapper extends Handler {
    private final LoadCallback callback;

    public CallbackWrapper(LoadCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onLoaded(msg);
    }
}
