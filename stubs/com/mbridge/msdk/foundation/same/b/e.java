// Stand-in for Mintegral's cache directories: each kind gets a created directory under the temporary
// directory.
package com.mbridge.msdk.foundation.same.b;

import java.io.File;

public class e {
    public static String b(c kind) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "mbridge/" + kind.name().toLowerCase());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
