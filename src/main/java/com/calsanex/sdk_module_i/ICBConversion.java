package com.calsanex.sdk_module_i;

// Told of each paid purchase, for attribution.
public interface ICBConversion {
    void OnPurchaseOk(String orderId, float price, String currency);
}
