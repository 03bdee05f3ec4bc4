// Stand-in for the Unity engine's player: the game view, and the message channel from Java to the
// game. The game itself does not run here; each message it would receive is logged instead.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.calsanex.unity3d.app.R;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        SurfaceView surface = new SurfaceView(context);
        surface.setId(R.id.unitySurfaceView);
        surface.setContentDescription(context.getString(R.string.game_view_content_description));
        addView(surface);
    }

    // Hands the message to the game: here, one log line "gameObject.method(message)".
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
