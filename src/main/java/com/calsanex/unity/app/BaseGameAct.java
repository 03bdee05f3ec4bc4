package com.calsanex.unity.app;

import com.unity3d.player.UnityPlayerActivity;

// The game's activity: hands its pause and resume on to the SDK.
public class BaseGameAct extends UnityPlayerActivity {
    @Override
    protected void onPause() {
        super.onPause();
        BaseApp.instance().sdk.OnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApp.instance().sdk.OnResume();
    }
}
