// Stand-in for the iFlytek speech synthesis service, written for this project: no audio here, it steps through the text sentence by sentence.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechRecognizer.reportInit(listener);
        return new SpeechSynthesizer();
    }

    /**
     * Parameters are ignored here, so voice, speed, pitch and volume change nothing.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Reports begin, buffer and play progress at each sentence end, then completion, on the main thread. */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        handler.removeCallbacksAndMessages(null);
        speaking = listener;
        handler.post(new Runnable() {
            int pos = -1;

            @Override
            public void run() {
                if (pos < 0) {
                    pos = 0;
                    listener.onSpeakBegin();
                } else if (pos < text.length()) {
                    int end = pos;
                    while (end < text.length() && "。！？；，,.!?;".indexOf(text.charAt(end++)) < 0) {
                    }
                    int percent = end * 100 / text.length();
                    listener.onBufferProgress(percent, pos, end, null);
                    listener.onSpeakProgress(percent, pos, end);
                    pos = end;
                } else {
                    speaking = null;
                    listener.onCompleted(null);
                    return;
                }
                handler.post(this);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /**
     * Pausing here drops the queued steps and forgets the listener, which ends the run. iFlytek's
     * synthesizer keeps its place so that resumeSpeaking can go on.
     */
    public void pauseSpeaking() {
        handler.removeCallbacksAndMessages(null);
        if (speaking != null) {
            speaking.onSpeakPaused();
            speaking = null;
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = null;
    }

    public void destroy() {
        stopSpeaking();
    }
}
