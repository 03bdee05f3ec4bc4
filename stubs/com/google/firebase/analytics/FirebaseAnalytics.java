// Stand-in for Firebase Analytics: each event is logged with its name and every parameter.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Names are logged unchecked; Firebase Analytics drops events and parameters whose names break
     * its rules.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                Object value = params.get(key);
                line.append(' ').append(key).append('=').append(value)
                        .append(" (").append(value == null ? "null" : value.getClass().getSimpleName()).append(')');
            }
        }
        Log.i(TAG, line.toString());
    }
}
