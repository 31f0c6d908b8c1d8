package com.ywl5320.listener;

/** Stand-in for the WlMusic player's listener (library not served by any registry). */
public interface OnPreparedListener {
    void onPrepared();
}
