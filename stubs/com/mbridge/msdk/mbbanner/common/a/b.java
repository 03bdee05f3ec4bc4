// Stand-in for Mintegral's banner request parameters: the ad url that the request is sent to.
package com.mbridge.msdk.mbbanner.common.a;

public class b {
    private final String url;

    public b(String url) {
        this.url = url;
    }

    public String c() {
        return url;
    }
}
