/*
 * Reports whether the device has a connected active network, asking the connectivity service
 * through App's context. A missing service or no active network gives false.
 */
package com.jalvelia.say.apputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvelia.say.App;

public class NetworkUtil {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
