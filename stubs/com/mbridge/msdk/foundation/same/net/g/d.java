// Stand-in for Mintegral's request parameters.
package com.mbridge.msdk.foundation.same.net.g;

import java.util.LinkedHashMap;
import java.util.Map;

public class d {
    public final Map<String, String> params = new LinkedHashMap<>();

    public void a(String key, String value) {
        params.put(key, value);
    }
}
