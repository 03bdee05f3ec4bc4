// Stand-in for the Play store itself, in this process: its catalogue, and the purchases the user
// owns. The catalogue is empty until a test or the start example lists products, and every
// purchase flow is left unpaid unless a test's own call pays the next one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStore {
    static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNextFlow;
    private static int orders;

    private PlayStore() {
    }

    public static synchronized void list(String sku, String type, String price, long priceMicros,
                                         String introductoryPrice) {
        catalogue.put(sku, new SkuDetails(sku, type, price, priceMicros, introductoryPrice));
    }

    public static synchronized void payNextFlow() {
        payNextFlow = true;
    }

    public static synchronized void clear() {
        catalogue.clear();
        owned.clear();
        payNextFlow = false;
    }

    // Ends a flow: paid only when a test's call asked for it, and then the store owns a purchase.
    static synchronized Purchase endFlow(SkuDetails sku) throws Exception {
        if (!payNextFlow) return null;
        payNextFlow = false;
        orders++;
        Purchase purchase = new Purchase(new org.json.JSONObject()
                .put("orderId", "GPA.0000-" + orders)
                .put("productId", sku.getSku())
                .put("purchaseToken", UUID.randomUUID().toString())
                .toString());
        owned.add(purchase);
        return purchase;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            SkuDetails sku = catalogue.get(purchase.getSku());
            if (sku != null && sku.getType().equals(type)) list.add(purchase);
        }
        return list;
    }

    static synchronized boolean owns(String sku) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku)) return true;
        }
        return false;
    }

    static synchronized boolean consume(String token) {
        return owned.removeIf(purchase -> purchase.getPurchaseToken().equals(token));
    }
}
