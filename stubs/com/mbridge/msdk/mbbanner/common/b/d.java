// Stand-in for Mintegral's banner load listener: told when a unit's load has ended.
package com.mbridge.msdk.mbbanner.common.b;

public interface d {
    void a(String unitId);
}
