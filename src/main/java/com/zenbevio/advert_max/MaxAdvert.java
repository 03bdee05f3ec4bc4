/*
 * Base for the MAX-backed IAdvert implementation. OnCreate stores the activity, selects the max
 * mediation provider, starts the AppLovin SDK and passes the configuration to the subclass's
 * OnSdkInitOk. The ad wrappers read ctx and irst from here, call RunOnThread to notify the game's
 * ICBAdvert callback, and use the abstract native-ad hooks to create, show and hide views. A
 * splash close is kept in isAdSplashClose so it reaches the callback whether it happens before or
 * after OnRedEyeInit registers it.
 */
package com.zenbevio.advert_max;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.ICBAdvert;

import java.util.ArrayList;
import java.util.List;

public abstract class MaxAdvert implements IAdvert {
    /**
     * Log tag used by every ad wrapper and by AdBase.TAG.
     */
    public static String TAG = "MaxAdvert";

    /**
     * Set in OnCreate; each wrapper's OnInit builds its SDK object with it, so OnCreate must run
     * first.
     */
    public Activity ctx;
    public Handler handler;

    /**
     * Null until OnRedEyeInit stores the game's callback.
     */
    public ICBAdvert irst;

    public final List<String> ignore = new ArrayList<>();

    // 是否关闭广告
    protected boolean isNoAD = false;
    // 启动页广告是否关闭
    protected boolean isAdSplashClose = false;


    // region 接口

    @Override
    public void OnApplication(Application app) {
        this.handler = new Handler();
    }

    @Override
    public void OnCreate(Activity ctx) {
        this.ctx = ctx;

        AppLovinSdk.getInstance(ctx).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( ctx, new AppLovinSdk.SdkInitializationListener() {

            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Called from the SDK's initialization callback, so subclass setup that needs the
                // running SDK belongs in OnSdkInitOk.
                OnSdkInitOk( configuration );

                if ( configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES )
                {
                }
                else if ( configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY )
                {

                }
            }
        } );
    }

    @Override
    public void OnTimeSpan(int span) {

    }

    @Override
    public void RewardBadgeCheck(String ScenePortal, String... SubPortal) {

    }

    @Override
    public void OnRedEyeInit(ICBAdvert cb) {
        this.irst = cb;

        // 启动页广告关闭
        if( isAdSplashClose )
        {
            // Replays a splash close that happened before the callback was registered.
            RunOnThread( () -> {
                irst.OnAdSplashClose();
            });
        }
    }

    @Override
    public void NoAD(boolean t) {
        this.isNoAD = t;
    }
    // endregion

    // region 内部导出方法
    public void OnAdRewardNoFill(String ScenePortal, String SubPortal) {
        // The no-fill notice runs on a new thread and needs irst to have been set already.
        RunOnThread(() -> {
            irst.OnAdRewardNoFill(ScenePortal, SubPortal);
        });
    }

    // 启动页广告关闭了
    public void OnAdSplashClose() {
        isAdSplashClose = true;
        // With no callback yet, only the flag is set, and OnRedEyeInit delivers the event later.
        if( irst != null )
        {
            RunOnThread( () -> {
                irst.OnAdSplashClose();
            });
        }
    }
    //endregion

    //region 实现方法
    public void onAdRevenuePaid(MaxAd ad ) {
    }

    public abstract void OnSdkInitOk( final AppLovinSdkConfiguration sdkConfiguration);

    /**
     * AdNativeM calls this once per load, and the ad is rendered into the returned view.
     */
    public abstract MaxNativeAdView AdNativeViewCreate(String adUnit);

    public abstract void AdNativeHide(String sceneName, final AdBase adBase );

    /**
     * The native wrappers call this from Show with their loaded view and ad, and call AdNativeHide
     * from Hide.
     */
    public abstract void AdNativeShow(String sceneName, final AdBase adBase, final MaxNativeAdView maxNativeAdView, final MaxAd ad);

    public void RunOnThread(Runnable run)
    {
        // Each call starts its own new thread, so callbacks run off the UI thread and two calls
        // have no guaranteed order.
        Thread thread = new Thread( run );
        thread.start();
    }
    //endregion

}
