/*
 * Creates the app's AndroidSdk when the process starts and hands it this application.
 */
package com.velrazo.drawsave;

import com.calsanex.unity.app.BaseApp;

public class MainApp  extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        sdk = new AndroidSdk();
        sdk.OnApplication(this);
    }
}
