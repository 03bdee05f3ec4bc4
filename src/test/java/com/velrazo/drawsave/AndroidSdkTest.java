/*
 * Checks that the app's SDK sends analytics to Firebase with typed fields. It also checks that, at
 * start, the SDK activates Facebook app events and hears an organic AppsFlyer attribution without
 * tracking any AppsFlyer event.
 */
package com.velrazo.drawsave;

import static com.velrazo.drawsave.GameRun.idle;
import static com.velrazo.drawsave.GameRun.logged;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidSdkTest {
    private final GameRun run = new GameRun();

    @Test
    public void analysisLogSendsTypedFieldsToFirebase() throws Exception {
        // level 3 is expected as Long, score 12.5 as Double, won as Boolean and mode as String,
        // following the type rules in FirebaseAnaly.
        run.sdk.AnalysisLog("level_end", new JSONObject().put("level", 3).put("score", 12.5).put("won", true).put("mode", "draw"));
        assertTrue(logged(FirebaseAnalytics.TAG,
                "event level_end level=3 (Long) mode=draw (String) score=12.5 (Double) won=true (Boolean)"));
    }

    @Test
    public void startActivatesFacebookAndHearsAppsFlyerConversion() {
        idle();
        assertTrue(logged(AppEventsLogger.TAG, "activateApp com.velrazo.drawsave"));
        assertTrue(logged("LOG_TAG", "attribute: af_status = Organic"));
        // An empty AppsFlyer log shows that no event was tracked at start.
        assertTrue(ShadowLog.getLogsForTag(AppsFlyerLib.TAG).isEmpty());
    }
}
