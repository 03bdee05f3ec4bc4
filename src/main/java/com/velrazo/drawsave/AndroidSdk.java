/*
 * Assembles the app's SDK set on top of RedEyeSdk. It acts as the app and analytics provider
 * itself, and as the purchase-conversion callback for Google billing, while RedEyeAdvert handles
 * adverts. OnApplication starts Firebase, Facebook app events, and AppsFlyer with ad-revenue
 * logging. OnCreate binds adverts and billing to the activity and starts AppsFlyer tracking.
 * Completed purchases are reported to AppsFlyer, and OnHideSplash hands the bridge callback to the
 * advert and payment modules.
 */
package com.velrazo.drawsave;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.velrazo.advert.RedEyeAdvert;
import com.facebook.appevents.AppEventsLogger;
import com.calsanex.analy_firebase.FirebaseAnaly;
import com.calsanex.pay_google.GooglePay;
import com.calsanex.sdk_module_i.IAnaly;
import com.calsanex.sdk_module_i.IApp;
import com.calsanex.sdk_module_i.ICBConversion;
import com.calsanex.unity.app.RedEyeBridge;
import com.calsanex.unity.app.RedEyeSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AndroidSdk extends RedEyeSdk implements IApp, IAnaly, ICBConversion {

    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private FirebaseAnaly firebase;

    /**
     * Fills the inherited iAnaly, iAdvert, iPay and iApp slots here, before OnApplication or
     * OnCreate use them.
     */
    public AndroidSdk() {
        iAnaly = this;
        RedEyeAdvert advert = new RedEyeAdvert();
        iAdvert = advert;
        GooglePay pay = new GooglePay();
        pay.ConversionSet(this);
        iPay = pay;
        iApp = this;

        // RedEyeAdvert.InterstitialShow drops interstitials requested from these scenes.
        advert.ignore.add("Eliminate");
        advert.ignore.add("60_Second");
        advert.ignore.add("Opening");

    }

    @Override
    public void OnApplication(Application app) {
        iAdvert.OnApplication(app);
        // firebase is set only here, so AnalysisLog needs OnApplication to have run first.
        firebase = new FirebaseAnaly( app);

        AppEventsLogger.activateApp(app);

        // The listener only writes conversion data, attribution data or failure messages to the
        // debug log; nothing is stored.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {

                for (String attrName : attributionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // init only sets up the library with the key and listener; tracking begins with start in
        // OnCreate.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, app);

        AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(app).build());
    }

    @Override
    public void OnTimeSpan(int second) {
    }

    @Override
    public void OnCreate(Activity ctx) {
        super.OnCreate(ctx);
        // Advert units are bound to the activity first. The banner is then hidden with an empty
        // scene name, so it starts off-screen.
        iAdvert.OnCreate(ctx);
        iAdvert.BannerHide("");
        iPay.OnCreate(ctx);

        AppsFlyerLib.getInstance().start(ctx);
    }

    @Override
    public void OnPause() {
        super.OnPause();
    }

    @Override
    public void OnResume() {
        super.OnResume();
    }

    @Override
    public void AnalysisLog(String eventName, JSONObject paramJson) {
        firebase.AnalysisLog(eventName, paramJson);
    }

    @Override
    public void OnPurchaseOk(String orderId, float price, String currency) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.REVENUE, price);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put(AFInAppEventParameterName.ORDER_ID, orderId);
        // Reports the purchase with the price as revenue, plus currency and order id, using the
        // application instance rather than an activity as context.
        AppsFlyerLib.getInstance().logEvent(MainApp.instance(), AFInAppEventType.PURCHASE, values);
    }

    @Override
    public void OnHideSplash() {
        // Both modules receive the same callback from the bridge once the splash is hidden.
        iAdvert.OnRedEyeInit( RedEyeBridge.CallBack());
        iPay.OnRedEyeInit(RedEyeBridge.CallBack());
    }
}
