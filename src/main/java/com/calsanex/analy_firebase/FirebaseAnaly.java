/*
 * Turns one analytics call into one Firebase Analytics event. The JSON parameters are copied into
 * a Bundle, with each value stored by its runtime type, and the Bundle is logged under the event
 * name.
 */
package com.calsanex.analy_firebase;

import android.app.Application;
import android.os.Bundle;

import com.calsanex.sdk_module_i.IAnaly;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONObject;

public class FirebaseAnaly implements IAnaly {
    private final FirebaseAnalytics analytics;

    public FirebaseAnaly(Application app) {
        analytics = FirebaseAnalytics.getInstance(app);
    }

    // Each JSON field goes into the event's Bundle with its own type.
    @Override
    public void AnalysisLog(String eventName, JSONObject paramJson) {
        Bundle bundle = new Bundle();
        // A null paramJson still logs the event, with an empty Bundle.
        if (paramJson != null) {
            for (Iterator<String> keys = paramJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = paramJson.opt(key);
                // Integer and Long both become long, so 3 goes in as 3L. Any other Number, such as
                // the Double 12.5, falls through to the double branch.
                if (value instanceof Integer || value instanceof Long) {
                    bundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else {
                    // Strings and everything else, including nested JSON and JSONObject.NULL, are
                    // sent as their String.valueOf text.
                    bundle.putString(key, String.valueOf(value));
                }
            }
        }
        analytics.logEvent(eventName, bundle);
    }
}
