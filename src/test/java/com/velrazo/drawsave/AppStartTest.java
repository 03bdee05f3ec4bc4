/*
 * Builds MainActivity through create, start and resume, runs the main looper, and checks what
 * start-up leaves in place. MainApp is the application, the Unity surface exists, and the ad
 * layout is the topmost child of the content view. The banner container is hidden and holds a
 * MaxAdView, and Google billing is connected.
 */
package com.velrazo.drawsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.calsanex.pay_google.GooglePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsWithAdOverlayOverGameViewHiddenBannerAndBillingConnected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the billing connection's answer, posted to the main looper, arrive before
        // IsConnected is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(RuntimeEnvironment.getApplication(), MainApp.instance());
        assertNotNull(activity.findViewById(com.calsanex.unity.app.R.id.unitySurfaceView));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mAdLayout, content.getChildAt(content.getChildCount() - 1));

        ViewGroup banner = activity.findViewById(R.id.ad_banner_banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        assertTrue(((GooglePay) MainApp.instance().sdk.iPay).IsConnected());
    }
}
