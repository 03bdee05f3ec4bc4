/*
 * Interstitial and rewarded results carry a success flag. A rewarded no-fill has its own call, and
 * a native show reports a width and height.
 */
package com.calsanex.sdk_module_i;

// Ad results sent back to the game.
public interface ICBAdvert {
    void OnAdInterstitialRst(boolean result, String ScenePortal);

    void OnAdRewardRst(boolean result, String ScenePortal, String SubPortal);

    void OnAdRewardNoFill(String ScenePortal, String SubPortal);

    void OnAdSplashClose();

    void OnAdNativeShow(String ScenePortal, int width, int height);
}
