// Stand-in for AppsFlyer's in-app event parameter names: the ones this app logs.
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String ORDER_ID = "af_order_id";
}
