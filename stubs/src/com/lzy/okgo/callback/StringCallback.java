package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo's string callback: the answer's body as text, on the main thread.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /** A failed call or an HTTP error; response is null when there was none. */
    public void onError(Call call, Response response, Exception e) {
    }
}
