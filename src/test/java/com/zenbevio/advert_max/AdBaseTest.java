/*
 * Checks that OnTimeSpan lets a hung interstitial load be retried. Loads are counted from the
 * MaxAdvert log lines: each of two shows starts one, and after the clock moves on, the next show
 * starts a third.
 */
package com.zenbevio.advert_max;

import static com.velrazo.drawsave.GameRun.idle;
import static org.junit.Assert.assertEquals;

import com.velrazo.drawsave.GameRun;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenbevio.advert_max")
public class AdBaseTest {
    private final GameRun run = new GameRun();

    private static long interstitialLoads() {
        return ShadowLog.getLogsForTag(MaxAdvert.TAG).stream()
                .filter(item -> item.msg.equals("InterstitialAd AdUnitLoad")).count();
    }

    @Test
    public void timeSpanExpiresHungLoad() {
        run.sdk.OnHideSplash();
        idle();
        run.sdk.iAdvert.InterstitialShow("Level1");
        run.sdk.iAdvert.InterstitialShow("Level1");
        assertEquals(2, interstitialLoads());

        // Nine seconds plus OnTimeSpan(1) is expected to let the third show start a new load.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
        run.sdk.iAdvert.OnTimeSpan(1);
        run.sdk.iAdvert.InterstitialShow("Level1");
        assertEquals(3, interstitialLoads());
    }
}
