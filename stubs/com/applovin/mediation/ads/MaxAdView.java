// Stand-in for MAX's banner view: a load fills on the main looper and pays its revenue; while auto
// refresh runs, it loads again every 30 seconds.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private static final long REFRESH_MILLIS = 30000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::refresh;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * The ad unit id is ignored, so every unit fills alike.
     */
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        handler.post(() -> {
            MaxAd ad = new MaxAd("AppLovin", FullscreenAd.REVENUE / 10);
            listener.onAdLoaded(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Refresh runs only after this call; MAX banners refresh by default until stopAutoRefresh.
     */
    public void startAutoRefresh() {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_MILLIS);
    }

    public void stopAutoRefresh() {
        handler.removeCallbacks(refresh);
    }

    private void refresh() {
        loadAd();
        handler.postDelayed(refresh, REFRESH_MILLIS);
    }
}
