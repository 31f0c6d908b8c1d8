package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' callback base: parseNetworkResponse runs on OkHttp's thread, onSuccess
 * and onError on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Reads the answer's body into the callback's type. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** call and response may be null (bad URL, no answer). */
    public void onError(Call call, Response response, Exception e) {
    }
}
