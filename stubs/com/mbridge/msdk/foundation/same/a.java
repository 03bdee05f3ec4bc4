// Stand-in for Mintegral's reason codes.
package com.mbridge.msdk.foundation.same;

public class a {
    // a campaign left out because its app is already installed
    public static final int v = 1;
}
