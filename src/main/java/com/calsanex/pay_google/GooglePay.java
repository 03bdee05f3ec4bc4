/*
 * Bridges the Google Play Billing client to the ICBPayment callbacks. OnCreate builds one
 * BillingClient and hands it to the InAppConsume and InAppSubs managers, which run queries and
 * purchase flows, while this class receives every SKU-details, purchase-update and connection
 * callback. SKU details from both managers land in the shared skuMap, which the managers read to
 * launch purchases and ConversionOnPurchased reads to price completed orders. A query made while
 * disconnected sets a static flag so onBillingSetupFinished repeats it, and CheckConnect restarts
 * the connection whenever a manager finds it down. OnCreate must run first, since it creates the
 * client and both managers.
 */
package com.calsanex.pay_google;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calsanex.sdk_module_i.ICBConversion;
import com.calsanex.sdk_module_i.ICBPayment;
import com.calsanex.sdk_module_i.IPay;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GooglePay implements IPay, SkuDetailsResponseListener, PurchasesUpdatedListener,
        BillingClientStateListener {
    protected Activity ctx;
    static String TAG = "GooglePay";
    private BillingClient mClient;
    /**
     * Set by OnRedEyeInit; onSkuDetailsResponse checks it for null, but both managers call it
     * directly when reporting purchases, so it must be set before purchases arrive.
     */
    protected ICBPayment irst;
    //商品目录
    protected HashMap<String, SkuDetails> skuMap = new HashMap<>();
    //是否连接成功
    private boolean isConnected = false;
    //订阅管理
    private InAppSubs iapSubs;
    //消耗管理
    private InAppConsume iapConsume;

    //充值成功回调给第三方
    private ICBConversion conversion;

    /**
     * Set by a manager's Query when the client was not connected, and read in
     * onBillingSetupFinished to run that query again with the SKU list the manager already stored.
     */
    public static boolean NeedQueryConsume = false;
    public static boolean NeedQuerySubs = false;

    public void ConversionSet(ICBConversion conversion) {
        this.conversion = conversion;
    }

    /**
     * Sends each completed purchase whose SKU details are known to the conversion callback; does
     * nothing until ConversionSet has been called, and skips pending purchases and SKUs missing
     * from skuMap.
     */
    private void ConversionOnPurchased(List<Purchase> purchases) {
        if (conversion == null) return;

        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            String sku = purchase.getSku();
            if (this.skuMap.containsKey(sku) == false) continue;
            SkuDetails skuDetails = this.skuMap.get(sku);
            if (skuDetails == null) continue;
            // Integer division cuts the micros to whole cents before the float division, e.g.
            // 1,990,000 micros / 10000 = 199, / 100.0 = 1.99; 1,995,000 micros also gives 1.99.
            float price = skuDetails.getOriginalPriceAmountMicros() / 10000L / 100.0f;
            conversion.OnPurchaseOk(purchase.getOrderId(), price, "USD");
        }
    }

    @Override
    public void OnRedEyeInit(ICBPayment irst) {
        this.irst = irst;
    }

    @Override
    public void OnCreate(Activity ctx) {
        this.ctx = ctx; // from now use this.ctx
        this.mClient = BillingClient.newBuilder(ctx)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        this.iapConsume = new InAppConsume(this, this.mClient);
        this.iapSubs = new InAppSubs(this, this.mClient);
        //初始化
        this.mClient.startConnection(this);
    }

    @Override
    public void ConsumeQuery(String[] skuList) {
        this.iapConsume.Query(skuList);
    }

    @Override
    public boolean ConsumeBuy(String sku) {
        return this.iapConsume.Buy(sku);
    }

    @Override
    public void ConsumeConsume(String payload) {
        this.iapConsume.Consume(payload);
    }

    @Override
    public void SubsQuery(String[] skuList) {
        this.iapSubs.Query(skuList);
    }

    @Override
    public boolean SubsBuy(String sku) {
        return this.iapSubs.Buy(sku);
    }

    @Override
    public void SubsManager(String type) {
    }

    @Override
    public boolean Restore(String type) {
        return false;
    }

    /**
     * Receives the results of both the INAPP and SUBS detail queries, so each call reports only
     * the SKUs of that one query. Each item is stored in skuMap and added to a JSON object mapping
     * the SKU to its formatted price and SKU + "_special" to its introductory price.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && null != skuDetailsList) {
            Log.d(TAG, "OnQuerySkuSuccess  " + skuDetailsList.size());
            JSONObject object = new JSONObject();
            try {
                for (SkuDetails item : skuDetailsList) {
                    String key = item.getSku();
                    this.skuMap.put(key, item);
                    object.put(key, item.getPrice());
                    object.put(key + "_special", item.getIntroductoryPrice());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.irst != null) {
                this.irst.OnPaymentSkuInfoRst(object.toString());
            }
        } else {
            Log.d(TAG, "OnQuerySkuFail  " + billingResult.getResponseCode());
        }
    }

    /**
     * Receives the outcome of every purchase flow launched by either manager; both managers get
     * the whole list and each keeps only SKUs from its own query list. The subscription manager
     * gets buy = true, so it reports "buy":1.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            this.iapConsume.OnProductBuySuccess(purchases);
            this.iapSubs.OnProductBuySuccess(purchases, true);
            this.ConversionOnPurchased(purchases);
        } else {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d(TAG, "onProductBuyFail  Purchase is Canceled");
            } else {
                Log.d(TAG, "onProductBuyFail  response code" + responseCode);
            }
        }
    }

    /**
     * On success, replays the queries deferred while disconnected; Query(null) keeps the SKU list
     * each manager stored on its first call. On failure the response code is shown in a Toast.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "OnSetupSuccess");
            this.isConnected = true;
            if (NeedQueryConsume) {
                this.iapConsume.Query(null);
            }
            if (NeedQuerySubs) {
                this.iapSubs.Query(null);
            }
        } else {
            this.isConnected = false;
            final int code = billingResult.getResponseCode();

            // Posted through runOnUiThread so the Toast is shown on the UI thread whichever thread
            // delivered the callback.
            this.ctx.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(GooglePay.this.ctx, "Google Play Connect Fail! " + code, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.isConnected = false;
        this.ctx.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(GooglePay.this.ctx, "Could not connect to Google Play", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean IsConnected() {
        return this.isConnected;
    }

    /**
     * When disconnected, starts a new connection attempt and returns false at once without waiting
     * for it, so the caller gives up for now: Query sets its deferred flag and Buy returns false.
     */
    public boolean CheckConnect() {
        if (this.isConnected) {
            return true;
        }
        Log.d(TAG, "OnPurchaseInitError  未初始化404");
        this.mClient.startConnection(this);
        return false;
    }
}
