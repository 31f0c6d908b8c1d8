package com.lzy.okhttputils.callback;

import okhttp3.Response;

/**
 * Stand-in for okhttputils' StringCallback: the answer's body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
