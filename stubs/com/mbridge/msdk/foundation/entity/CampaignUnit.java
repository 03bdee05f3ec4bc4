// Stand-in for Mintegral's campaign response: its session id and its ads.
package com.mbridge.msdk.foundation.entity;

import java.util.ArrayList;

public class CampaignUnit {
    private final String sessionId;
    private final ArrayList<CampaignEx> ads;

    public CampaignUnit(String sessionId, ArrayList<CampaignEx> ads) {
        this.sessionId = sessionId;
        this.ads = ads;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ArrayList<CampaignEx> getAds() {
        return ads;
    }
}
