// Stand-in for Mintegral's banner request builder.
package com.mbridge.msdk.mbbanner.common.a;

import android.content.Context;

public class d {
    public static com.mbridge.msdk.foundation.same.net.g.d a(boolean reload, Context context, String unitId,
                                                               String sessionId, int count, b params) {
        com.mbridge.msdk.foundation.same.net.g.d request = new com.mbridge.msdk.foundation.same.net.g.d();
        request.a("unit_id", unitId);
        request.a("session_id", sessionId);
        request.a("ad_num", String.valueOf(count));
        request.a("url", params.c());
        return request;
    }
}
