/*
 * Wires four AppLovin MAX ad units (banner, interstitial, rewarded and native) into the MaxAdvert
 * base, and routes the game's show, hide and ready calls to them. Each unit is bound to a host
 * view in OnCreate. Units are started in OnSdkInitOk once the SDK reports success, and each is
 * polled through OnTimeSpan. A native ad view is put into its container, and its measured size is
 * reported back through the inherited callback. Paid ad revenue is forwarded to AppsFlyer in USD.
 */
package com.velrazo.advert;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.velrazo.drawsave.R;
import com.calsanex.sdk_module_i.IApp;
import com.calsanex.sdk_module_i.ICBAdvert;
import com.zenbevio.advert_max.AdBanner;
import com.zenbevio.advert_max.AdBase;
import com.zenbevio.advert_max.AdInterstitial;
import com.zenbevio.advert_max.AdNativeM;
import com.zenbevio.advert_max.AdReward;
import com.zenbevio.advert_max.MaxAdvert;

import java.util.Currency;

public class RedEyeAdvert extends MaxAdvert {

    /**
     * Sleeps in milliseconds before each of the three native size reports. They run one after
     * another, so the reports go out about 0, 100 and 400 ms after the view is added.
     */
    private final int[] nativeDelay = new int[] {0, 100, 300};
    private final AdBanner bannerAd;
    private final AdInterstitial interstitialAd;
    private final AdReward rewardAd;
    private final AdNativeM nativeAd;

    /**
     * Each unit gets this instance as its owner, plus its ad unit id.
     */
    public RedEyeAdvert() {
        bannerAd = new AdBanner(this, "YOUR_BANNER_AD_UNIT_ID");
        interstitialAd = new AdInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        rewardAd = new AdReward(this, "YOUR_REWARD_AD_UNIT_ID");
        nativeAd = new AdNativeM(this, "YOUR_NATIVE_AD_UNIT_ID");
    }

    @Override
    public void OnApplication(Application app) {
        super.OnApplication(app);
    }

    @Override
    public void OnCreate(Activity ctx) {
        super.OnCreate(ctx);
        // Banner and native units need a host view, found in the activity by id, so the layout
        // holding these ids must already be in the activity's view tree. The full-screen units get
        // null instead.
        bannerAd.OnCreate(ctx.findViewById(R.id.ad_banner_banner));
        nativeAd.OnCreate(ctx.findViewById(R.id.ad_native_container));
        interstitialAd.OnCreate(null);
        rewardAd.OnCreate(null);
    }

    @Override
    public void OnSdkInitOk(AppLovinSdkConfiguration configuration) {
        // Units are started only here, after the AppLovin SDK reports a successful init, and not
        // in OnCreate.
        bannerAd.OnInit();
        interstitialAd.OnInit();
        rewardAd.OnInit();
        nativeAd.OnInit();
    }

    @Override
    public void OnRedEyeInit(ICBAdvert irst) {
        super.OnRedEyeInit(irst);
    }

    public void OnPause() {
    }

    public void OnResume() {
    }

    public void OnDestroy() {
    }

    @Override
    public void OnTimeSpan(int span) {
        // Every unit receives the same elapsed span and checks its own state from it.
        bannerAd.CheckState(span);
        interstitialAd.CheckState(span);
        rewardAd.CheckState(span);
        nativeAd.CheckState(span);
    }

    @Override
    public void BannerShow(String ScenePortal) {
        bannerAd.Show();
    }

    @Override
    public void BannerHide(String ScenePortal) {
        bannerAd.Hide();
    }

    @Override
    public void InterstitialShow(String ScenePortal) {
        // Skipped while the inherited callback field is null, or when the scene name is in the
        // inherited ignore set. AndroidSdk adds scenes such as "Opening" to that set.
        if(irst == null) return;
        if(ignore.contains(ScenePortal)) return;
        interstitialAd.Show();
    }

    @Override
    public boolean InterstitialIsReady(String ScenePortal) {
        // Readiness comes only from the unit; the scene name is not used.
        return interstitialAd.IsReady();
    }

    @Override
    public void RewardBadgeCheck(String ScenePortal, String ...SubPortals) {
    }

    @Override
    public void RewardShow(String ScenePortal, String SubPortal) {
        rewardAd.Show(ScenePortal, SubPortal);
    }

    @Override
    public boolean RewardIsReady(String ScenePortal, String SubPortal) {
        // Scene and sub-portal play no part in readiness; the unit's own check with the false flag
        // decides.
        return rewardAd.IsReady(false);
    }

    @Override
    public void NativeShow(String ScenePortal) {
        nativeAd.Show(ScenePortal);
    }

    @Override
    public void NativeHide(String ScenePortal) {
        nativeAd.Hide(ScenePortal);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Revenue is logged against the network that served the ad, under AppLovin MAX mediation,
        // always in USD and with no extra parameters.
        AppsFlyerAdRevenue.logAdRevenue(ad.getNetworkName(), MediationNetwork.applovinmax,
                Currency.getInstance("USD"), ad.getRevenue(), null);
    }

    @Override
    public void AdNativeShow(String scene, AdBase adNative, MaxNativeAdView nativeAdView, MaxAd ad) {
        ViewGroup layout = adNative.GetAdLayout();
        // Clearing the container first means a new ad replaces the old view instead of stacking
        // beside it.
        layout.removeAllViews();
        layout.addView(nativeAdView);

        // Report the layout size several times, giving the view time to lay out
        IApp.RunOnThread(() -> {
            // Width and height are read again on each pass, so later reports can carry the size
            // once layout has finished. An early report may still carry 0.
            for(int delay : nativeDelay) {
                if(delay > 0){
                    try {
                        Thread.sleep(delay);
                    } catch (Exception ignored) { }
                }
                irst.OnAdNativeShow(scene, adNative.GetAdLayout().getWidth(), adNative.GetAdLayout().getHeight());
            }
        });
    }

    @Override
    public void AdNativeHide(String scene, AdBase adNative) {
        // Hiding only empties the container; the container itself stays in place.
        adNative.GetAdLayout().removeAllViews();
    }

    @Override
    public MaxNativeAdView AdNativeViewCreate(String adUnitId) {
        // Maps the custom native layout's view ids to the MAX native ad slots. The options slot id
        // comes from the advert_max library's resources, not this app's.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(com.zenbevio.advert_max.R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        // The view is built with the inherited ctx field as its context.
        return new MaxNativeAdView(binder, ctx);
    }
}
