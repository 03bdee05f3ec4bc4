/*
 * Forwards ad and payment results from the Java modules to the Unity game. One shared instance,
 * returned by CallBack(), implements both callback interfaces, and every override goes through
 * Send. This means the message name always equals the callback name, and the game decodes exactly
 * one JSON array per message.
 */
package com.calsanex.unity.app;

import com.calsanex.sdk_module_i.ICBAdvert;
import com.calsanex.sdk_module_i.ICBPayment;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.json.JSONArray;

// Sends each callback to the game object, as the method of the callback's name, with its
// arguments as a JSON array.
public class RedEyeBridge implements ICBAdvert, ICBPayment {
    /**
     * The receiving Unity object must carry exactly this name. GameRun in the tests also builds
     * its log prefix from it.
     */
    public static final String GameObject = "RedEyeBridge";
    private static final RedEyeBridge callBack = new RedEyeBridge();

    public static RedEyeBridge CallBack() {
        return callBack;
    }

    private static void Send(String method, Object... args) {
        // Booleans, numbers and strings become JSON values. For example, OnAdRewardRst(true,
        // "Level1", "Coins") sends [true,"Level1","Coins"], and OnAdNativeShow("Home", 320, 50)
        // sends ["Home",320,50].
        UnityPlayer.UnitySendMessage(GameObject, method, new JSONArray(Arrays.asList(args)).toString());
    }

    @Override
    public void OnAdInterstitialRst(boolean result, String ScenePortal) {
        Send("OnAdInterstitialRst", result, ScenePortal);
    }

    @Override
    public void OnAdRewardRst(boolean result, String ScenePortal, String SubPortal) {
        Send("OnAdRewardRst", result, ScenePortal, SubPortal);
    }

    @Override
    public void OnAdRewardNoFill(String ScenePortal, String SubPortal) {
        Send("OnAdRewardNoFill", ScenePortal, SubPortal);
    }

    @Override
    public void OnAdSplashClose() {
        // With no arguments the game receives the text [].
        Send("OnAdSplashClose");
    }

    @Override
    public void OnAdNativeShow(String ScenePortal, int width, int height) {
        Send("OnAdNativeShow", ScenePortal, width, height);
    }

    @Override
    public void OnPaymentSkuInfoRst(String skuInfo) {
        Send("OnPaymentSkuInfoRst", skuInfo);
    }

    @Override
    public void OnPaymentConsumeBuyRst(boolean result, String purchaseJson) {
        Send("OnPaymentConsumeBuyRst", result, purchaseJson);
    }

    @Override
    public void OnPaymentSubsBuyRst(boolean result, String subsJson) {
        Send("OnPaymentSubsBuyRst", result, subsJson);
    }
}
