package com.calsanex.sdk_module_i;

// Payment results sent back to the game.
public interface ICBPayment {
    void OnPaymentSkuInfoRst(String skuInfo);

    void OnPaymentConsumeBuyRst(boolean result, String purchaseJson);

    void OnPaymentSubsBuyRst(boolean result, String subsJson);
}
