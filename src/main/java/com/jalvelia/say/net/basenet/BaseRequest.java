/*
 * Subclasses call the constructor with a path and a response class, add form fields through param,
 * and override onSuccess and onFailure; execute then sends a POST on a shared OkHttpClient. OkHttp
 * calls back on its own thread, so both outcomes are reposted to the main looper before a subclass
 * sees them. A non-2xx status, an unparsable body and a network failure all end in onFailure with
 * a message.
 */
package com.jalvelia.say.net.basenet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalvelia.say.AppConstants;
import com.jalvelia.say.manager.ShuoBaUserManner;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's requests: posts its form, with the user's id and token, to the server, reads
 * the answer into the request's response class and calls onSuccess or onFailure on the UI thread.
 */
public class BaseRequest {

    /**
     * One client and one main-thread handler are shared by every request, so connections are
     * pooled across them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    private final String path;
    private final Class<? extends ResponseBase> responseClass;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(Context context, String path, Class<? extends ResponseBase> responseClass) {
        this.context = context;
        this.path = path;
        this.responseClass = responseClass;
        // userId and token are read when the request is built, not when it is sent; these are the
        // first two form fields.
        param("userId", ShuoBaUserManner.getInstance().getUserId());
        param("token", ShuoBaUserManner.getInstance().getUserToken());
    }

    protected void param(String key, Object value) {
        // Null becomes "" because FormBody.Builder.add rejects null. A repeated key replaces the
        // earlier value in place, so a subclass can override userId. Numbers go through
        // String.valueOf, so a price of 9.9 is sent as "9.9".
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public void execute(Object tag) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        // BASE_URL and path are joined with no separator added, so one of them has to supply the
        // slash.
        Request request = new Request.Builder().url(AppConstants.BASE_URL + path).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage() can be null, and String.valueOf then passes the text "null" to
                // onFailure.
                MAIN.post(() -> BaseRequest.this.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parsed into the concrete class given to the constructor, but handed to
                    // onSuccess as ResponseBase, so a subclass casts it back. An empty body makes
                    // Gson return null, which reaches onSuccess as is.
                    ResponseBase result = new Gson().fromJson(response.body().string(), responseClass);
                    MAIN.post(() -> onSuccess(tag, result));
                } catch (Exception e) {
                    MAIN.post(() -> BaseRequest.this.onFailure(String.valueOf(e.getMessage())));
                } finally {
                    // Closing in finally releases the connection on every path, including a
                    // non-2xx status and a parse error.
                    response.close();
                }
            }
        });
    }

    public void onSuccess(Object tag, ResponseBase response) {
    }

    public void onFailure(Object error) {
    }
}
