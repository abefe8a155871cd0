// Stand-in for the iFlytek dictation dialog, written for this project: it returns the text handed to SpeechRecognizer.handTextForTest.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {

    private static int sn;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        SpeechRecognizer.reportInit(initListener);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /** Reports the heard text as one final result {"sn":n,"ls":true,"ws":[{"cw":[{"w":text}]}]}, else an error. */
    public void show() {
        final String text = SpeechRecognizer.takeText();
        final RecognizerDialogListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (text == null) {
                    l.onError(new SpeechError(ErrorCode.NO_SPEECH, "没有听到说话"));
                    return;
                }
                try {
                    // Only w, cw, ws, sn and ls are written here. iFlytek's dictation JSON also
                    // carries bg, ed and sc, so code that reads those fields finds none.
                    JSONObject word = new JSONObject().put("w", text);
                    JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
                    JSONObject result = new JSONObject().put("sn", ++sn).put("ls", true)
                            .put("ws", new JSONArray().put(ws));
                    l.onResult(new RecognizerResult(result.toString()), true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
