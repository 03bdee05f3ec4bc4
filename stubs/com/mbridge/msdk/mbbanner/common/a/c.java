// Stand-in for Mintegral's banner unit settings: its session and how many campaigns it has
// requested, up to a most.
package com.mbridge.msdk.mbbanner.common.a;

public class c {
    private final int most;
    private String sessionId = "";
    private int count;

    public c(int most) {
        this.most = most;
    }

    public String a() {
        return sessionId;
    }

    public void a(String sessionId) {
        this.sessionId = sessionId;
    }

    public int b() {
        return count;
    }

    public int c() {
        return most;
    }

    public void a(int count) {
        this.count = count;
    }
}
