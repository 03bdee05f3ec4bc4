// Stand-in for Mintegral's unit rules: every unit keeps its request count.
package com.mbridge.msdk.foundation.tools;

public class x {
    public static boolean b(String unitId) {
        return true;
    }
}
