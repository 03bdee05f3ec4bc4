// Stand-in for Mintegral's banner unit callback, which the loader's caller hands in and the
// reporter is told about.
package com.mbridge.msdk.mbbanner.common.b;

public interface b {
}
