package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK's init callback (speech evaluation: a plain stand-in). */
public interface InitListener {
    void onInit(int code);
}
