// Stand-in for Mintegral's banner downloader: a download succeeds when its url names a readable
// local file.
package com.mbridge.msdk.videocommon.download;

import android.net.Uri;

import com.mbridge.msdk.mbbanner.common.b.e;

import java.io.File;

public class g {
    private static final g instance = new g();

    public static g a() {
        return instance;
    }

    public void a(String url, e listener) {
        listener.a(url, readable(url));
    }

    public static boolean readable(String url) {
        if (url == null || url.isEmpty()) return false;
        String path = Uri.parse(url).getPath();
        File file = new File(path == null ? url : path);
        return file.isFile() && file.canRead();
    }
}
