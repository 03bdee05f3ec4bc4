/*
 * The ad calls the game makes, keyed by a scene portal and, for rewarded ads, a sub-portal. The
 * IsReady calls return at once, and OnRedEyeInit takes the ICBAdvert that receives results.
 */
package com.calsanex.sdk_module_i;

import android.app.Activity;
import android.app.Application;

public interface IAdvert {
    void OnApplication(Application app);

    void OnCreate(Activity ctx);

    void OnTimeSpan(int span);

    void OnRedEyeInit(ICBAdvert cb);

    void NoAD(boolean t);

    void BannerShow(String ScenePortal);

    void BannerHide(String ScenePortal);

    void InterstitialShow(String ScenePortal);

    boolean InterstitialIsReady(String ScenePortal);

    void RewardBadgeCheck(String ScenePortal, String... SubPortals);

    void RewardShow(String ScenePortal, String SubPortal);

    boolean RewardIsReady(String ScenePortal, String SubPortal);

    void NativeShow(String ScenePortal);

    void NativeHide(String ScenePortal);
}
