/*
 * Billing calls for consumables and subscriptions. The buy and restore calls return a boolean at
 * once, and OnRedEyeInit takes the ICBPayment for results.
 */
package com.calsanex.sdk_module_i;

import android.app.Activity;

public interface IPay {
    void OnRedEyeInit(ICBPayment irst);

    void OnCreate(Activity ctx);

    void ConsumeQuery(String[] skuList);

    boolean ConsumeBuy(String sku);

    void ConsumeConsume(String payload);

    void SubsQuery(String[] skuList);

    boolean SubsBuy(String sku);

    void SubsManager(String type);

    boolean Restore(String type);
}
