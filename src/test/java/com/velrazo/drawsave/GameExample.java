package com.velrazo.drawsave;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.calsanex.unity.app.RedEyeSdk;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does and plays the Unity game's part: it calls the SDK in the game's
 * order and prints every message that reaches the game and every line the SDKs log.
 * Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @BeforeClass
    public static void printLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void play() throws Exception {
        // The Play store's part: the products it sells. Payment stays unpaid.
        PlayStore.list("coins_100", BillingClient.SkuType.INAPP, "$0.99", 990000, "$0.49");
        PlayStore.list("vip_week", BillingClient.SkuType.SUBS, "$4.99", 4990000, "$1.99");

        step("start: MainActivity created, started and resumed", () -> Robolectric.buildActivity(MainActivity.class).setup());
        RedEyeSdk sdk = MainApp.instance().sdk;
        step("OnHideSplash", () -> sdk.iApp.OnHideSplash());
        step("BannerShow", () -> sdk.iAdvert.BannerShow("Level1"));
        step("BannerHide", () -> sdk.iAdvert.BannerHide("Level1"));
        step("InterstitialShow Level1", () -> sdk.iAdvert.InterstitialShow("Level1"));
        step("InterstitialShow Opening", () -> sdk.iAdvert.InterstitialShow("Opening"));
        step("RewardShow Level1 DoubleCoins", () -> sdk.iAdvert.RewardShow("Level1", "DoubleCoins"));
        step("NativeShow", () -> sdk.iAdvert.NativeShow("Home"));
        step("NativeHide", () -> sdk.iAdvert.NativeHide("Home"));
        step("ConsumeQuery", () -> sdk.iPay.ConsumeQuery(new String[] {"coins_100"}));
        step("ConsumeBuy", () -> sdk.iPay.ConsumeBuy("coins_100"));
        step("SubsQuery", () -> sdk.iPay.SubsQuery(new String[] {"vip_week"}));
        JSONObject params = new JSONObject().put("level", 3).put("score", 12.5).put("won", true).put("mode", "draw");
        step("AnalysisLog", () -> sdk.iAnaly.AnalysisLog("level_end", params));
    }

    // Runs one game call, then lets the main looper and the SDK's threads run for half a second.
    private static void step(String name, Runnable call) throws InterruptedException {
        System.out.println("== " + name);
        call.run();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
