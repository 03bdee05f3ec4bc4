// Stand-in for Mintegral's campaign helpers: installed apps are asked of the PackageManager.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public class u {
    public static final String TAG = "Mintegral";

    // the stored click-through data of a unit: none is stored here
    public static String e(String unitId) {
        return "";
    }

    // whether the campaign may be shown to users who have its app
    public static boolean b(CampaignEx campaign) {
        return campaign.getRtinsType() > 0;
    }

    public static boolean c(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void a(String unitId, CampaignEx campaign, int reason) {
        Log.i(TAG, "campaign " + campaign.getPackageName() + " left out of " + unitId + ", reason " + reason);
    }
}
