// Stand-in for Mintegral's text helper: the key text of a banner html is the html itself.
package com.mbridge.msdk.foundation.tools;

public class y {
    public static String a(String text) {
        return text == null ? "" : text;
    }
}
