package com.calsanex.unity.app;

import android.app.Application;

// The Application base: holds the SDK that the game and the activity reach through instance().
public class BaseApp extends Application {
    private static BaseApp app;
    public RedEyeSdk sdk;

    public static BaseApp instance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
