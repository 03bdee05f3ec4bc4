// Stand-in for AppsFlyer's attribution SDK: start needs init first, and then answers the
// conversion listener on the main looper with the install's data (an organic install here). Each
// in-app event is logged with its values, once init has run.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;
    private AppsFlyerConversionListener listener;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public synchronized void start(Context context) {
        if (devKey == null) {
            Log.e(TAG, "start called before init");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", !started);
        started = true;
        AppsFlyerConversionListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onConversionDataSuccess(data));
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> values) {
        if (devKey == null) {
            Log.e(TAG, "logEvent called before init");
            return;
        }
        Log.i(TAG, "event " + eventName + " " + new TreeMap<>(values));
    }
}
