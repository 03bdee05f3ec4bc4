// Stand-in for Play Billing's product details, as the store lists them.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final long priceMicros;
    private final String introductoryPrice;

    SkuDetails(String sku, String type, String price, long priceMicros, String introductoryPrice) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceMicros = priceMicros;
        this.introductoryPrice = introductoryPrice;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Gives whatever was listed, null included; Play Billing gives an empty string when there is
     * none.
     */
    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public long getOriginalPriceAmountMicros() {
        return priceMicros;
    }
}
