// Stand-in for Mintegral's banner reporter: logs each step of a unit's load.
package com.mbridge.msdk.mbbanner.common.util;

import android.util.Log;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.mbbanner.common.b.b;

public class a {
    public static final String TAG = "MintegralReport";

    public void a(boolean fromAdUrl) {
        Log.i(TAG, "request from ad url: " + fromAdUrl);
    }

    public void a(b callback, CampaignUnit campaignUnit, String unitId) {
        Log.i(TAG, unitId + " campaigns received: " + (campaignUnit == null ? 0 : campaignUnit.getAds().size()));
    }

    public void a(b callback, String message, String unitId) {
        Log.i(TAG, unitId + " load failed: " + message);
    }

    public void a(b callback, String unitId) {
        Log.i(TAG, unitId + " ready");
    }

    public void b(b callback, String unitId) {
        Log.i(TAG, unitId + " resource failed");
    }
}
