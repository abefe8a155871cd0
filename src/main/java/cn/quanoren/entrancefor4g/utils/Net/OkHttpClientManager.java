/*
 * Sends a POST on one shared okhttp client and hands the outcome to a ResultCallback on the main
 * thread. A 2xx status calls onResponse with the body text. A network failure, a non-2xx status or
 * a failed body read calls onError with the request and the exception. A handler bound to the main
 * looper is where the background call thread passes control back to UI code.
 */
package cn.quanoren.entrancefor4g.utils.Net;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Posts to the back end on okhttp and hands the answer to the callback on the main thread: the
 * body text on HTTP 2xx, else onError.
 */
public class OkHttpClientManager {
    /**
     * One client for all calls, so they share its connection pool and settings.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * The body is labelled text/plain even though callers pass JSON text.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    /** Posts the JSON text as the raw body. */
    public static void postAsyn(String url, String json, final ResultCallback<String> callback) {
        // Bound to the main looper, so callbacks may touch views whatever thread called postAsyn.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(RequestBody.create(TEXT, json)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException so it takes the same route to
                        // onError as a network failure, e.g. a 404 gives the message "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read fully on the okhttp worker thread; only the finished string
                    // is posted to the main thread.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    // Reuses the failure path so these errors also reach the callback on the main
                    // thread.
                    onFailure(response.request(), e);
                }
            }
        });
    }

    /**
     * T is what onResponse receives; postAsyn always uses String.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
