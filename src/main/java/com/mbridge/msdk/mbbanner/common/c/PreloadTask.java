package com.mbridge.msdk.mbbanner.common.c;

import android.util.Log;

import com.mbridge.msdk.foundation.entity.CampaignUnit;

// Runs beside the load once campaigns arrive: notes what the response holds for later loads.
public class PreloadTask implements Runnable {
    private final CampaignUnit campaignUnit;

    public PreloadTask(b loader, CampaignUnit campaignUnit) {
        this.campaignUnit = campaignUnit;
    }

    @Override
    public void run() {
        Log.i("PreloadTask", "session " + campaignUnit.getSessionId() + ": " + campaignUnit.getAds().size() + " campaigns");
    }
}
