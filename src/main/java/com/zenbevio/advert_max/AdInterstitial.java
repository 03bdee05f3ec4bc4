/*
 * Wraps one interstitial ad unit. OnInit creates the SDK ad, with InterListener and this class as
 * listeners, and starts loading. Show either plays a ready ad after telling the game callback on a
 * new thread, or starts another load. InterListener clears mIsLoading on each load result and
 * reloads after the ad closes or fails to display, so each show is followed by a request for the
 * next ad.
 */
package com.zenbevio.advert_max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class AdInterstitial extends AdBase implements MaxAdRevenueListener {
    private MaxInterstitialAd interstitialAd;

    public AdInterstitial(MaxAdvert mAdvert, String mAdUnit) {
        super(mAdvert, mAdUnit);
    }

    public void OnInit() {
        if( isInitOk )
            return;
        isInitOk = true;

        interstitialAd = new MaxInterstitialAd(mAdUnit, mAdvert.ctx);
        interstitialAd.setListener(new InterListener());
        interstitialAd.setRevenueListener(this);

        AdLoad();
    }

    @Override
    protected void AdUnitLoad() {
        Log.i(MaxAdvert.TAG, "InterstitialAd AdUnitLoad");
        interstitialAd.loadAd();
    }

    @Override
    protected void OnStateCheck() {

    }

    public boolean IsReady() {
        // The ad is null before OnInit, so this returns false until initialization has created it.
        return interstitialAd != null && interstitialAd.isReady();
    }

    public void Show() {
        // Without init the ad object is null, and without the callback registered in
        // MaxAdvert.OnRedEyeInit there is nobody to notify, so Show does nothing in either case.
        if ( !isInitOk || mAdvert.irst == null) {
            return;
        }

        if (interstitialAd.isReady()) {
            // RunOnThread starts a new thread, so the callback reporting true may run before or
            // after showAd below.
            mAdvert.RunOnThread(() -> {
                mAdvert.irst.OnAdInterstitialRst(true, "");
            });

            interstitialAd.showAd();
        } else {

            // No callback is sent when the ad is not ready; the call only requests a load, which
            // AdLoad skips if one is already running.
            AdLoad();
        }
    }

    private class InterListener implements MaxAdListener {
        public void onAdLoaded(final MaxAd maxAd) {
            Log.i(MaxAdvert.TAG, "InterstitialAd Load Ok");
            mIsLoading = false;
        }

        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.i(MaxAdvert.TAG, "InterstitialAd Load Failed - " + maxError);
            mIsLoading = false;
        }

        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            Log.i(MaxAdvert.TAG, "InterstitialAd Show Failed");
            // Starts a new load after a failed display so that a later Show is more likely to find
            // a ready ad.
            AdLoad();
        }

        @Override
        public void onAdClicked(final MaxAd maxAd) {
            // Interstitial Ad clicked
            Log.i(MaxAdvert.TAG, "InterstitialAd Clicked");
        }

        @Override
        public void onAdDisplayed(final MaxAd maxAd) {
            Log.i(MaxAdvert.TAG, "InterstitialAd Show Ok");
        }

        @Override
        public void onAdHidden(final MaxAd maxAd) {
            Log.i(MaxAdvert.TAG, "InterstitialAd Closed");
            // Reloading on close means each ad that was shown is followed by a request for the
            // next one.
            AdLoad();
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        mAdvert.onAdRevenuePaid(ad);
    }
}
