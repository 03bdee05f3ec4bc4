/*
 * Manages one banner ad slot. OnInit builds a MaxAdView that fills the width of the container
 * given to AdBase.OnCreate, then starts the first load through AdBase.AdLoad. Show and Hide switch
 * both the container and the SDK's auto-refresh on or off. BannerListener clears the shared
 * mIsLoading flag on load success or failure, so a later AdLoad passes its guard, and revenue
 * events are forwarded to MaxAdvert. OnCreate must run before OnInit because OnInit adds the view
 * to mAdLayout, and mAdvert.ctx must already be set by MaxAdvert.OnCreate.
 */
package com.zenbevio.advert_max;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class AdBanner extends AdBase implements MaxAdRevenueListener {
    private MaxAdView bannerView;

    public AdBanner(MaxAdvert mAdvert, String mAdUnit) {
        super(mAdvert, mAdUnit);
        // Replaces the base interval of 15, so OnStateCheck runs only once the spans passed to
        // CheckState add up to 30.
        TimeStateCheck = 30;
    }

    @Override
    protected void OnStateCheck()
    {
        if( mAdLayout.isShown() )
        {

        }
    }


    /**
     * The isInitOk guard turns repeated calls into no-ops, so only one MaxAdView is created and
     * added to the layout.
     */
    public void OnInit() {
        if( isInitOk )
            return;
        isInitOk = true;

        bannerView = new MaxAdView(mAdUnit, mAdvert.ctx);
        bannerView.setListener(new BannerListener());
        bannerView.setRevenueListener(this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = mAdvert.ctx.getResources().getDimensionPixelSize(R.dimen.banner_height);

        // The width matches the parent, and the height is the banner_height dimension converted to
        // whole pixels.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        bannerView.setBackgroundColor(mAdvert.ctx.getResources().getColor(R.color.background_color));

        mAdLayout.addView(bannerView);

        AdLoad();
    }

    @Override
    protected void AdUnitLoad() {
        bannerView.loadAd();
    }

    private class BannerListener implements MaxAdViewAdListener {

        public void onAdLoaded(final MaxAd maxAd) {
            // Clearing the flag here lets the next AdLoad pass its mIsLoading guard; without it
            // only the load timeout in CheckState would clear it.
            mIsLoading = false;
            Log.i(MaxAdvert.TAG, "BannerAd Load Ok");

        }

        public void onAdLoadFailed(String s, MaxError maxError) {
            mIsLoading = false;
            Log.i(MaxAdvert.TAG, "BannerAd Load Fail - " + maxError);

        }

        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            Log.i(MaxAdvert.TAG, "BannerAd Display Failed ");
        }

        @Override
        public void onAdClicked(final MaxAd maxAd) {
            // Banner Clicked
            Log.i(MaxAdvert.TAG, "BannerAd Clicked");
        }


        @Override
        public void onAdExpanded(final MaxAd maxAd) {
            Log.i(MaxAdvert.TAG, "BannerAd Expanded");
        }

        @Override
        public void onAdCollapsed(final MaxAd maxAd) {
            Log.i(MaxAdvert.TAG, "BannerAd Collapsed");
        }

        @Override
        public void onAdDisplayed(final MaxAd maxAd) {
            Log.i(MaxAdvert.TAG, "BannerAd Displayed");
        }

        @Override
        public void onAdHidden(final MaxAd maxAd) {
            Log.i(MaxAdvert.TAG, "BannerAd Hidden");
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        mAdvert.onAdRevenuePaid(ad);
    }

    // 显示广告
    public void Show() {
        // Before OnInit the view is still null, so Show and Hide only switch the container.
        mAdLayout.setVisibility(View.VISIBLE);

        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startAutoRefresh();
        }
    }

    // 隐藏广告
    public void Hide() {
        // GONE, unlike INVISIBLE, also frees the space the banner took, and stopping auto-refresh
        // keeps a hidden banner from requesting new ads.
        mAdLayout.setVisibility(View.GONE);

        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
            bannerView.stopAutoRefresh();
        }
    }

}
