package com.ywl5320.listener;

import com.ywl5320.bean.TimeBean;

/** Stand-in for the WlMusic player's listener (library not served by any registry): the time played, once a second. */
public interface OnInfoListener {
    void onInfo(TimeBean timeBean);
}
