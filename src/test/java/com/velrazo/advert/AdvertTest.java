/*
 * Checks the RedEyeAdvert module as the game sees it: banner views, interstitial and rewarded
 * readiness and results, native placement, splash close and revenue logging. Results are read from
 * the messages GameRun captures. Messages sent from the SDK's threads are waited for with await,
 * and a short await that comes back empty shows that a message was not sent.
 */
package com.velrazo.advert;

import static com.velrazo.drawsave.GameRun.await;
import static com.velrazo.drawsave.GameRun.idle;
import static com.velrazo.drawsave.GameRun.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.velrazo.drawsave.GameRun;
import com.velrazo.drawsave.MainApp;
import com.velrazo.drawsave.R;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
    private final RedEyeAdvert advert = (RedEyeAdvert) MainApp.instance().sdk.iAdvert;
    /**
     * Fields initialise in order, so Level1 is checked before GameRun builds the activity. The
     * interstitial test expects that early answer to be false.
     */
    private final boolean interstitialReadyBeforeStart = advert.InterstitialIsReady("Level1");
    private final GameRun run = new GameRun();

    @Test
    public void bannerShowsAndHidesContainerAndMaxBanner() {
        idle();
        ViewGroup container = run.activity.findViewById(R.id.ad_banner_banner);
        // BannerShow and BannerHide are expected to switch both the container and its first child,
        // between VISIBLE and GONE.
        advert.BannerShow("Level1");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        advert.BannerHide("Level1");
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void interstitialShowsForLevelScenesOnceSplashIsHidden() throws Exception {
        assertFalse(interstitialReadyBeforeStart);
        assertTrue(advert.InterstitialIsReady("Level1"));

        // A show before OnHideSplash, and shows for Eliminate, 60_Second and Opening after it, are
        // all expected to send nothing and leave the ad ready.
        advert.InterstitialShow("Level1");
        run.sdk.OnHideSplash();
        for (String ignored : new String[] {"Eliminate", "60_Second", "Opening"}) {
            advert.InterstitialShow(ignored);
        }
        assertTrue(advert.InterstitialIsReady("Level1"));
        // A 300 ms await returning no messages confirms that nothing was sent in that window.
        assertEquals(0, await("OnAdInterstitialRst", 1, 300).size());

        advert.InterstitialShow("Level1");
        assertEquals("[true,\"\"]", await("OnAdInterstitialRst", 1).get(0).toString());
        // After a successful show the interstitial is no longer ready.
        assertFalse(advert.InterstitialIsReady("Level1"));
    }

    @Test
    public void rewardedReportsRewardNoFillAndDropsQuickRepeat() throws Exception {
        run.sdk.OnHideSplash();
        idle();
        // Coins is ready, and its show reports success with both portals. Gems is not ready, so
        // its show reports a no-fill instead.
        assertTrue(advert.RewardIsReady("Level1", "Coins"));
        advert.RewardShow("Level1", "Coins");
        assertEquals("[true,\"Level1\",\"Coins\"]", await("OnAdRewardRst", 1).get(0).toString());
        assertFalse(advert.RewardIsReady("Level1", "Gems"));
        advert.RewardShow("Level1", "Gems");
        assertEquals("[\"Level1\",\"Gems\"]", await("OnAdRewardNoFill", 1).get(0).toString());

        idle();
        // This show right after the no-fill is expected to be dropped: the ad counts as ready, yet
        // no second OnAdRewardRst arrives within 300 ms.
        advert.RewardShow("Shop", "Gems");
        assertTrue(advert.RewardIsReady("Shop", "Gems"));
        assertEquals(1, await("OnAdRewardRst", 2, 300).size());
    }

    @Test
    public void nativeShowsInItsContainerWithSizeReportsAndHides() throws Exception {
        run.sdk.OnHideSplash();
        idle();
        ViewGroup container = run.activity.findViewById(R.id.ad_native_container);
        // Expects one child in the native container and three OnAdNativeShow messages for Home,
        // the last carrying the container's width and height.
        advert.NativeShow("Home");
        assertEquals(1, container.getChildCount());
        List<JSONArray> shown = await("OnAdNativeShow", 3);
        assertEquals(3, shown.size());
        for (JSONArray args : shown) {
            assertEquals("Home", args.getString(0));
        }
        assertEquals(container.getWidth(), shown.get(2).getInt(1));
        assertEquals(container.getHeight(), shown.get(2).getInt(2));

        advert.NativeHide("Home");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashCloseWaitsForTheGameCallback() throws Exception {
        // A splash close before OnHideSplash is held back and delivered when the splash is hidden.
        // Later closes go through at once, making two messages.
        advert.OnAdSplashClose();
        assertEquals(0, await("OnAdSplashClose", 1, 300).size());
        run.sdk.OnHideSplash();
        assertEquals(1, await("OnAdSplashClose", 1).size());
        advert.OnAdSplashClose();
        assertEquals(2, await("OnAdSplashClose", 2).size());
    }

    @Test
    public void displayedAdRevenueReachesAppsFlyer() throws Exception {
        run.sdk.OnHideSplash();
        idle();
        advert.InterstitialShow("Level1");
        advert.RewardShow("Level1", "Coins");
        // 2.0E-4 is how Java prints the double 0.0002. One line at that value and two lines at
        // 0.002 are expected after the two shows.
        assertTrue(logged(AppsFlyerAdRevenue.TAG, "revenue 2.0E-4 USD from AppLovin through applovinmax"));
        assertEquals(2, ShadowLog.getLogsForTag(AppsFlyerAdRevenue.TAG).stream()
                .filter(item -> item.msg.equals("revenue 0.002 USD from AppLovin through applovinmax")).count());
    }
}
