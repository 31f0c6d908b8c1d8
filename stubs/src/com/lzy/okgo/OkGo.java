package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/**
 * Stand-in for the OkGo HTTP library (not served by any registry): the calls the app makes,
 * handed on to OkHttp.
 */
public class OkGo {

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
