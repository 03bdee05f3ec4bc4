// Stand-in for Mintegral's kinds of cache directory.
package com.mbridge.msdk.foundation.same.b;

public enum c {
    MBRIDGE_700_HTML
}
