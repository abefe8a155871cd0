// Stand-in for the iFlytek dictation service, written for this project: no microphone here, it hears what a test hands it.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    private static String heard;

    /** A test's own call: the next dictation hears this text. */
    public static void handTextForTest(String text) {
        heard = text;
    }

    public static String takeText() {
        String text = heard;
        heard = null;
        return text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        reportInit(listener);
        return new SpeechRecognizer();
    }

    public static void reportInit(final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.SUCCESS);
            }
        });
    }

    /**
     * Every parameter is ignored and accepted here; iFlytek's recognizer applies it to its next
     * session.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void cancel() {
    }

    public void destroy() {
    }
}
