/*
 * Runs a Runnable sent as a message's obj on whichever looper the handler was built with; messages
 * carrying anything else are ignored.
 */
package com.fenneza.zjydcmcc.statistics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of the statistics on the main looper: a message carrying a Runnable runs it there.
 */
class MainThreadHandler extends Handler {

    MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
