// Stand-in for AppsFlyer's ad revenue SDK: revenue is logged once it is initialised, and an error
// before.
package com.appsflyer.adrevenue;

import android.app.Application;
import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public class AppsFlyerAdRevenue {
    public static final String TAG = "AppsFlyerAdRevenue";
    private static AppsFlyerAdRevenue instance;

    private AppsFlyerAdRevenue() {
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }

    public static synchronized void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    public static synchronized void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                                 Currency currency, Double revenue, Map<String, String> extra) {
        if (instance == null) {
            Log.e(TAG, "logAdRevenue called before initialize");
            return;
        }
        // Only this log line is written, without the extra map; AppsFlyer sends the revenue to its
        // servers.
        Log.i(TAG, "revenue " + revenue + " " + currency.getCurrencyCode() + " from " + monetizationNetwork
                + " through " + mediationNetwork);
    }
}
