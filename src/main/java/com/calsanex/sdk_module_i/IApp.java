package com.calsanex.sdk_module_i;

import android.app.Application;

public interface IApp {
    void OnApplication(Application app);

    void OnTimeSpan(int second);

    void OnHideSplash();

    // Runs the task on a new thread, so it never blocks the caller.
    static void RunOnThread(Runnable run) {
        new Thread(run).start();
    }
}
