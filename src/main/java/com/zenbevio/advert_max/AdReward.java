/*
 * Wraps one rewarded ad unit. Show records the scene and sub-type, reports no fill through
 * MaxAdvert when no ad is ready, and otherwise plays the ad at most once in any 2-second window.
 * RewardListener sets isRewarded when the SDK grants the reward. When the ad closes, it reports
 * that flag with the recorded scene and sub-type to the game callback on a new thread, resets the
 * flag and starts the next load.
 */
package com.zenbevio.advert_max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class AdReward extends AdBase implements MaxAdRevenueListener {
    private MaxRewardedAd rewardedAd;

    /**
     * Set only by onUserRewarded and read in onAdHidden; it is reset after each close so a reward
     * cannot carry over to the next show.
     */
    private boolean isRewarded = false;

    /**
     * Time of the last showAd call in milliseconds; starting at 0 means the first show is never
     * throttled.
     */
    private long lastShowTime = 0;

    // 激励类型
    public String ScenePortal;

    public String SubPortal;

    public AdReward(MaxAdvert mAdvert, String mAdUnit) {
        super(mAdvert, mAdUnit);
    }

    public void OnInit() {
        if (isInitOk) {
            return;
        }
        isInitOk = true;

        rewardedAd = MaxRewardedAd.getInstance(mAdUnit, mAdvert.ctx);

        rewardedAd.setListener(new RewardListener());
        rewardedAd.setRevenueListener(this);
        AdLoad();
    }

    @Override
    protected void OnStateCheck() {
        
    }

    @Override
    protected void AdUnitLoad() {
        rewardedAd.loadAd();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        mAdvert.onAdRevenuePaid(ad);
    }

    public boolean IsReady(boolean b) {
        return rewardedAd != null && rewardedAd.isReady();
    }

    /**
     * ScenePortal 播放场景
     * SubPortal 播放子类型
     **/
    public void Show(String ScenePortal, String SubPortal) {
        // Both values are stored before the readiness check so that OnAdRewardNoFill and the later
        // onAdHidden report what this call asked for. A call rejected by the 2-second check still
        // overwrites them.
        this.ScenePortal = ScenePortal;
        this.SubPortal = SubPortal;

        if( rewardedAd == null || rewardedAd.isReady() == false ) {
            mAdvert.OnAdRewardNoFill( ScenePortal, SubPortal );
            return;
        }

        long now = System.currentTimeMillis();
        // If the last show was at 10000 ms, a call at 11500 ms gives 1500, which is at most 2000,
        // so it returns silently. A call at 12001 ms gives 2001 and plays the ad.
        if (now - lastShowTime <= 2000) {
            return;
        }
        lastShowTime = now;

        rewardedAd.showAd();



    }

    private class RewardListener implements MaxRewardedAdListener {
        public void onAdLoaded(final MaxAd maxAd) {
            mIsLoading = false;
            Log.i(MaxAdvert.TAG, "RewardAd Loaded");
        }

        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.i(MaxAdvert.TAG, "RewardAd Failed " + maxError);
            mIsLoading = false;
        }

        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            AdLoad();
        }

        @Override
        public void onAdClicked(final MaxAd maxAd) {
            // Reward Ad clicked
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        public void onAdHidden(final MaxAd maxAd) {
            // The flag is copied into a final local before the lambda because isRewarded is reset
            // below, possibly before the new thread reads it.
            final boolean Reward = isRewarded;

            mAdvert.RunOnThread(() -> {
                // irst must already have been set by MaxAdvert.OnRedEyeInit when this runs.
                mAdvert.irst.OnAdRewardRst(Reward, ScenePortal, SubPortal);
            });

            isRewarded = false;

            AdLoad();
        }

        @Override
        public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
            // This is the only place the flag is set, so an ad closed before this callback fires
            // is reported as not rewarded.
            isRewarded = true;
        }

        @Override
        public void onRewardedVideoStarted(final MaxAd maxAd) {

        }

        @Override
        public void onRewardedVideoCompleted(final MaxAd maxAd) {

        }
    }


}
