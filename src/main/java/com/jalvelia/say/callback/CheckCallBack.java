package com.jalvelia.say.callback;

/**
 * Answer of UpdateManager's version check.
 */
public interface CheckCallBack {

    void onError(String message);

    /** The server has a newer version. */
    void onNext(boolean isUpdate);

    void onNoUpdate(boolean isUpdate);
}
