// Stand-in for the com.zhy okhttputils StringCallback, written for this project: OkHttpUtils calls it on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
