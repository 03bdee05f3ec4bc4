// Stand-in for Mintegral's banner image listener: reports the image to the loader.
package com.mbridge.msdk.mbbanner.common.b;

public class f {
    private final com.mbridge.msdk.mbbanner.common.c.b loader;
    private final String unitId;

    public f(com.mbridge.msdk.mbbanner.common.c.b loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    public void a(String url, boolean ok) {
        loader.a(unitId, 1, url, ok);
    }
}
