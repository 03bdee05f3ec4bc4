// Stand-in for Mintegral's banner request callback: the unit, placement and ad type it is for, the
// url it was sent to, and the two answers.
package com.mbridge.msdk.mbbanner.common.f;

import com.mbridge.msdk.foundation.entity.CampaignUnit;

public abstract class a {
    public String unitId;
    public String placementId;
    public int adType;
    public String url;

    public abstract void a(CampaignUnit campaignUnit);

    public abstract void a(int code, String message);

    public void a(String url) {
        this.url = url;
    }
}
