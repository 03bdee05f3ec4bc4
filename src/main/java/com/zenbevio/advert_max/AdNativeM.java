/*
 * Runs the same preload, show and hide cycle as AdNative, but each load first asks
 * MaxAdvert.AdNativeViewCreate for a view that the loader renders the ad into. OnInit sets up the
 * loader and starts the first load. NativeListener swaps in each newly loaded ad and view,
 * destroying the old ad first. Show and Hide pass the current pair to MaxAdvert's AdNativeShow and
 * AdNativeHide hooks, and Hide starts the next load.
 */
package com.zenbevio.advert_max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class AdNativeM extends AdBase implements MaxAdRevenueListener {
    private MaxNativeAdLoader mNativeAdLoader;
    private MaxAd mNativeAd;
    private MaxNativeAdView mNativeAdView;

    // 正在显示中
    private boolean isShowing = false;


    public AdNativeM(MaxAdvert mAdvert, String mAdUnit) {
        super(mAdvert, mAdUnit);
    }

    public void OnInit() {
        if ( isInitOk )
            return;
        isInitOk = true;

        // Create native ad loader
        mNativeAdLoader = new MaxNativeAdLoader( mAdUnit, mAdvert.ctx);

        // Set revenue listener
        mNativeAdLoader.setRevenueListener( this );

        // Set listener
        mNativeAdLoader.setNativeAdListener(new NativeListener());

        AdLoad();
    }

    @Override
    protected void OnStateCheck() {

    }

    @Override
    protected void AdUnitLoad() {
        try
        {
            // A new view is requested on every load. Any exception from creating the view or
            // starting the load is caught and dropped. In that case mIsLoading stays true until
            // the CheckState timeout clears it, and AdLoad calls are skipped until then.
            mNativeAdLoader.loadAd( mAdvert.AdNativeViewCreate( mAdUnit ) );
        } catch (Exception exception) {
        }
    }

    public void Show(String sceneName) {
        // With no ad loaded, Show only requests a load; it has to be called again to display the
        // result.
        if (mNativeAdView == null) {
            AdLoad();
            return;
        }

        // A second Show while the ad is already showing is ignored, so AdNativeShow never receives
        // the same view twice before a Hide.
        if (isShowing)
            return;
        isShowing = true;

        mAdvert.AdNativeShow(sceneName, this, mNativeAdView, mNativeAd);
    }

    public void Hide(String sceneName) {
        isShowing = false;
        mAdvert.AdNativeHide(sceneName, this);
        // Starts the next load right after hiding, so a fresh ad and view are usually ready for
        // the next Show.
        AdLoad();
    }

    private class NativeListener extends MaxNativeAdListener {
        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
            Log.i(MaxAdvert.TAG, "NativeAd Loaded");
            mIsLoading = false;

            // The ad being replaced is released through the loader before the references are
            // overwritten.
            if (mNativeAd != null) {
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

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        mAdvert.onAdRevenuePaid(ad);
    }
}
