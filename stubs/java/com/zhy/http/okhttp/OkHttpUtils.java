// Stand-in for the com.zhy okhttputils library, written for this project: hands each request on to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Builder post() {
        return new Builder(true);
    }

    public static Builder postString() {
        return new Builder(false);
    }

    public static class Builder {
        private final boolean form;
        private final FormBody.Builder params = new FormBody.Builder();
        private String url;
        private String content;

        Builder(boolean form) {
            this.form = form;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder addParams(String key, String value) {
            params.add(key, value);
            return this;
        }

        public Builder build() {
            return this;
        }

        public void execute(final StringCallback callback) {
            RequestBody body = form ? params.build()
                    : RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
            CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, call, e, null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        deliver(callback, call, null, response.body().string());
                    } catch (IOException e) {
                        deliver(callback, call, e, null);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private static void deliver(final StringCallback callback, final Call call, final Exception e, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(call, e);
                } else {
                    callback.onResponse(body);
                }
            }
        });
    }
}
