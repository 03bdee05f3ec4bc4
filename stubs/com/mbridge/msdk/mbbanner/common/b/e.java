// Stand-in for Mintegral's banner download listener: reports the download to the loader.
package com.mbridge.msdk.mbbanner.common.b;

public class e {
    private final com.mbridge.msdk.mbbanner.common.c.b loader;
    private final String unitId;

    public e(com.mbridge.msdk.mbbanner.common.c.b loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    public void a(String url, boolean ok) {
        loader.a(unitId, 3, url, ok);
    }
}
