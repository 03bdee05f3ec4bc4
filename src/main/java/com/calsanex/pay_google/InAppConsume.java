/*
 * Handles consumable (INAPP) products for GooglePay. Query stores the SKU list, requests its
 * details with GooglePay as the listener and reports purchases already owned; Buy launches the
 * purchase flow from the details held in GooglePay.skuMap; Consume takes the purchase token from a
 * reported purchase's JSON. Purchases of listed SKUs reach the ICBPayment callback through
 * OnProductBuySuccess, called either from GooglePay.onPurchasesUpdated or from the owned-purchase
 * query.
 */
package com.calsanex.pay_google;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class InAppConsume implements ConsumeResponseListener {

    private final BillingClient mClient;
    private final GooglePay payment;
    /**
     * Filled once, by the first Query with a non-null list; later lists are ignored while it is
     * non-empty, and Query(null) from the deferred path reuses it.
     */
    private final ArrayList<String> skuConsume = new ArrayList<>();

    public InAppConsume(GooglePay payment, BillingClient mClient) {
        this.mClient = mClient;
        this.payment = payment;
    }

    void Query(String[] SkuList) {
        if (this.skuConsume.size() == 0 && null != SkuList) {
            this.skuConsume.addAll(Arrays.asList(SkuList));
        }
        // When not connected the query is deferred: CheckConnect has already started a connection,
        // and onBillingSetupFinished calls Query(null) because this flag is set.
        if (this.payment.CheckConnect() == false) {
            GooglePay.NeedQueryConsume = true;
            return;
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(this.skuConsume).setType(BillingClient.SkuType.INAPP);
        Log.d(GooglePay.TAG, "QuerySkuDetails start inapp   " + skuConsume.size());
        //查询商品
        this.mClient.querySkuDetailsAsync(builder.build(), this.payment);
        //可能有的商品未消耗，查询已购买商品
        this.QueryPurchase();
    }

    /**
     * Uses the synchronous queryPurchases call so owned items not yet consumed are reported again,
     * letting the caller consume them.
     */
    private void QueryPurchase() {
        Purchase.PurchasesResult subRst = this.mClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (subRst.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.OnProductBuySuccess(subRst.getPurchasesList());
        }
    }


    /**
     * Returns false when not connected or when the SKU's details have not been loaded into skuMap;
     * otherwise returns true once launchBillingFlow has been called, whatever its response, and
     * the purchase outcome arrives later in GooglePay.onPurchasesUpdated.
     */
    public boolean Buy(String sku) {
        if (this.payment.CheckConnect() == false) return false;

        if (!this.payment.skuMap.containsKey(sku)) {
            Log.d(GooglePay.TAG, "OnPurchaseInitError  商品找不到404");
            return false;
        }
        //购买商品
        SkuDetails skuDetails = this.payment.skuMap.get(sku);
        if (skuDetails == null) return false;

        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult billingResult = this.mClient.launchBillingFlow(this.payment.ctx, flowParams);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //可能有的商品未消耗，查询已购买商品
            this.QueryPurchase();
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d(GooglePay.TAG, "onProductBuyFail  Purchase is Canceled");
            } else {
                Log.d(GooglePay.TAG, "onProductBuyFail  response code" + responseCode);
            }
        }
        return true;
    }

    /**
     * Reports each purchased, not pending, item whose SKU is in skuConsume through its own
     * callback, passing the original JSON that Consume later reads for the token; an exception
     * from the callback is printed and the loop goes on to the next item.
     */
    public void OnProductBuySuccess(List<Purchase> purchases) {
        if (purchases == null) return;

        Log.d(GooglePay.TAG, "onProductBuySuccess  个数: " + purchases.size());
        for (Purchase item : purchases) {
            Log.d(GooglePay.TAG, "onProductBuySuccess  item" + item.getOriginalJson());
            if (item.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            if (skuConsume.contains(item.getSku())) {
                try {
                    this.payment.irst.OnPaymentConsumeBuyRst(true, item.getOriginalJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The payload is expected to be the JSON passed to OnPaymentConsumeBuyRst; a payload that
     * fails to parse is printed and nothing is consumed.
     */
    public void Consume(String payload) {
        try {
            JSONObject object = new JSONObject(payload);
            String token = object.optString("purchaseToken");
            //消耗商品
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            this.mClient.consumeAsync(consumeParams, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.OnConsumeSuccess();
        }
    }

    private void OnConsumeSuccess() {
    }
}
