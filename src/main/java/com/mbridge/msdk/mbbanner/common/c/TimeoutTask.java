package com.mbridge.msdk.mbbanner.common.c;

import java.util.TimerTask;

// Reports a failure through the loader when loading has not finished by the time it runs.
public class TimeoutTask extends TimerTask {
    private final b loader;
    private final String unitId;

    public TimeoutTask(b loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        if (!loader.finished) {
            loader.a(unitId, 0, "", false);
        }
    }
}
