/*
 * Handles subscription (SUBS) products for GooglePay in the same way InAppConsume handles
 * consumables, sharing its client, skuMap and deferred-query scheme. It differs in reporting all
 * owned subscriptions in one JSON object instead of one callback per purchase. Query stores the
 * SKU list and reports current subscriptions with "buy":0, while purchases coming from
 * GooglePay.onPurchasesUpdated are reported with "buy":1.
 */
package com.calsanex.pay_google;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class InAppSubs {

    private final BillingClient mClient;
    private final GooglePay payment;
    /**
     * Filled only by the first Query with a non-null list; the deferred Query(null) from
     * onBillingSetupFinished reuses it.
     */
    private final ArrayList<String> skuSubs = new ArrayList<>();

    public InAppSubs(GooglePay payment, BillingClient mClient) {
        this.mClient = mClient;
        this.payment = payment;
    }

    void Query(String[] SkuList) {
        if (this.skuSubs.size() == 0 && null != SkuList) {
            this.skuSubs.addAll(Arrays.asList(SkuList));
        }
        if (this.payment.CheckConnect() == false) {
            GooglePay.NeedQuerySubs = true;
            return;
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(this.skuSubs).setType(BillingClient.SkuType.SUBS);
        Log.d(GooglePay.TAG, "QuerySubsDetails start subs   " + skuSubs.size());
        //查询订阅商品
        this.mClient.querySkuDetailsAsync(builder.build(), this.payment);
        //订阅查询 SkuType.SUBS
        this.QueryPurchase();
    }

    private void QueryPurchase() {
        //订阅查询 SkuType.SUBS
        Purchase.PurchasesResult subRst = this.mClient.queryPurchases(BillingClient.SkuType.SUBS);
        int responseCode = subRst.getResponseCode();
        // Unlike InAppConsume, which accepts only BillingResponseCode.OK, this accepts the raw
        // codes 0 and 7.
        if (responseCode == 0 || responseCode == 7) {
            this.OnProductBuySuccess(subRst.getPurchasesList(), false);
        }
    }


    /**
     * Returns false when not connected or when the SKU details are not loaded, otherwise true
     * after launching the flow regardless of its response.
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
            //已拥有，重新查询已购买的订阅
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
     * Builds one object mapping each purchased listed SKU to 1, plus "buy" set to 1 from a
     * purchase flow or 0 from the owned query; e.g. owned subscriptions a and b give
     * {"a":1,"b":1,"buy":0}. It is sent with true even when no listed SKU is purchased, leaving
     * only the "buy" key, and irst must be set before this runs.
     */
    public void OnProductBuySuccess(List<Purchase> purchases, boolean buy) {
        if (purchases == null) return;

        Log.d(GooglePay.TAG, "onProductBuySuccess  个数: " + purchases.size());
        JSONObject data = new JSONObject();
        try {
            for (Purchase item : purchases) {
                Log.d(GooglePay.TAG, "onProductBuySuccess  item" + item.getOriginalJson());
                if (item.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                if (skuSubs.contains(item.getSku())) {
                    data.put(item.getSku(), 1);
                }
            }
            if (buy) {
                data.put("buy", 1);//购买
            } else {
                data.put("buy", 0);//恢复
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.payment.irst.OnPaymentSubsBuyRst(true, data.toString());
    }
}
