// Stand-in for MAX's native ad view: inflates its binder's layout, and shows a loaded ad's texts.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    /**
     * The title shows the network name, the body and button fixed words; MAX shows the ad's own
     * texts.
     */
    void render(MaxAd ad) {
        setText(binder.titleTextViewId, ad.getNetworkName());
        setText(binder.bodyTextViewId, "Native ad");
        setText(binder.callToActionButtonId, "Open");
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null) view.setText(text);
    }
}
