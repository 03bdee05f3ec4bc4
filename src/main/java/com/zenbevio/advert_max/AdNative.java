/*
 * Keeps one preloaded native ad and its view. NativeListener fills mNativeAd and mNativeAdView
 * when a load finishes. Show hands them to MaxAdvert.AdNativeShow for the subclass to place on
 * screen, and Hide asks MaxAdvert.AdNativeHide to remove them, then starts the next load at once.
 * The isShowing flag keeps a second Show from handing over the same view again until Hide is
 * called.
 */
package com.zenbevio.advert_max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class AdNative extends AdBase implements MaxAdRevenueListener {
    private MaxNativeAdLoader mNativeAdLoader;
    private MaxAd mNativeAd;
    private MaxNativeAdView mNativeAdView;

    // 正在显示中
    private boolean isShowing = false;

    public AdNative(MaxAdvert mAdvert, String mAdUnit) {
        super(mAdvert, mAdUnit);
    }

    public void OnInit() {
        if ( isInitOk ) {
            return;
        }
        isInitOk = true;

        mNativeAdLoader = new MaxNativeAdLoader(mAdUnit, mAdvert.ctx);
        mNativeAdLoader.setNativeAdListener(new NativeListener());
        mNativeAdLoader.setRevenueListener(this);

        AdLoad();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        mAdvert.onAdRevenuePaid(ad);
    }

    @Override
    protected void AdUnitLoad() {
        // Loads without passing a view; the rendered view arrives later in onNativeAdLoaded.
        mNativeAdLoader.loadAd();
    }

    @Override
    protected void OnStateCheck() {

    }

    public void Show(String sceneName) {
        // If nothing has loaded yet, Show starts a load and returns. The caller must call Show
        // again after loading finishes, because nothing here shows the ad on its own.
        if ( mNativeAdView == null ) {
            AdLoad();
            return;
        }

        if( isShowing )
            return;
        isShowing = true;
        mAdvert.AdNativeShow(sceneName, this, mNativeAdView, mNativeAd);
    }

    public void Hide(String sceneName) {
        isShowing = false;
        // Hide runs even when nothing is showing, so a call to it also triggers a reload.
        mAdvert.AdNativeHide(sceneName, this);

        // 发起加载
        AdLoad();
    }

    private class NativeListener extends MaxNativeAdListener {
        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
            Log.i(MaxAdvert.TAG, "NativeAd Loaded");
            mIsLoading = false;

            // The previous ad is destroyed through the loader before its reference is overwritten,
            // so this class keeps at most one loaded ad.
            if ( mNativeAd != null ) {
                mNativeAdLoader.destroy(mNativeAd);
            }

            mNativeAd = ad;
            mNativeAdView = nativeAdView;
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitIdentifier, final MaxError error) {
            Log.i(MaxAdvert.TAG, "NativeAd Failed " + error);
            mIsLoading = false;
        }

        @Override
        public void onNativeAdClicked(final MaxAd ad) {
            Log.i(MaxAdvert.TAG, "NativeAd Click");
        }

    }

}
