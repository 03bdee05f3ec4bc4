// Stand-in for Mintegral's image loader: an image loads when its url names a readable local file.
package com.mbridge.msdk.foundation.same.c;

import android.content.Context;

import com.mbridge.msdk.mbbanner.common.b.f;
import com.mbridge.msdk.videocommon.download.g;

public class b {
    private static b instance;

    public static synchronized b a(Context context) {
        if (instance == null) instance = new b();
        return instance;
    }

    public void a(String url, f listener) {
        listener.a(url, g.readable(url));
    }
}
