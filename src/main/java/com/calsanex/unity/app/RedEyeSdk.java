package com.calsanex.unity.app;

import android.app.Activity;
import android.app.Application;

import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.IAnaly;
import com.calsanex.sdk_module_i.IApp;
import com.calsanex.sdk_module_i.IPay;

// The SDK layer that the game calls: the app fills in its modules.
public abstract class RedEyeSdk {
    public IApp iApp;
    public IAnaly iAnaly;
    public IAdvert iAdvert;
    public IPay iPay;

    public abstract void OnApplication(Application app);

    // Hooks for the activity's life; the app's SDK overrides the ones it needs.
    public void OnCreate(Activity ctx) {
    }

    public void OnPause() {
    }

    public void OnResume() {
    }
}
