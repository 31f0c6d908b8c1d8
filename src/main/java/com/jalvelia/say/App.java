package com.jalvelia.say;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the app context for the helpers that take none.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.jalvelia.say.dao.GreenDaoManager.getInstance().init(this);
    }

    public static Context getContext() {
        return instance;
    }
}
