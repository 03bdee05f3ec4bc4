package com.velrazo.drawsave;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsanex.unity.app.RedEyeBridge;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, and reads the messages that reach the game. */
public final class GameRun {
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    public final AndroidSdk sdk = (AndroidSdk) MainApp.instance().sdk;

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the line was logged under the tag. */
    public static boolean logged(String tag, String line) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(line));
    }

    /** The arguments of each message that the game has received for the callback, in order. */
    public static List<JSONArray> received(String callback) throws Exception {
        String prefix = RedEyeBridge.GameObject + "." + callback + "(";
        List<JSONArray> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith(prefix)) {
                found.add(new JSONArray(item.msg.substring(prefix.length(), item.msg.length() - 1)));
            }
        }
        return found;
    }

    /** Waits, for at most the given time, until the game has count such messages from the SDK's threads. */
    public static List<JSONArray> await(String callback, int count, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (received(callback).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return received(callback);
    }

    public static List<JSONArray> await(String callback, int count) throws Exception {
        return await(callback, count, 5000);
    }
}
