/*
 * Drives the Google Play payment module through the game-facing IPay calls. What the game would
 * receive is read back from the messages logged as sent to it. Each test builds a fresh app
 * through GameRun, lists one consumable and one subscription in PlayStore, and hides the splash.
 * Billing answers are posted to the main looper, so idle() must run before any result is read.
 */
package com.calsanex.pay_google;

import static com.velrazo.drawsave.GameRun.idle;
import static com.velrazo.drawsave.GameRun.logged;
import static com.velrazo.drawsave.GameRun.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.appsflyer.AppsFlyerLib;
import com.velrazo.drawsave.GameRun;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    private final GameRun run = new GameRun();
    /**
     * The cast holds only while the app's SDK uses GooglePay as its IPay module.
     */
    private final GooglePay pay = (GooglePay) run.sdk.iPay;

    @Before
    public void listProducts() {
        // PlayStore keeps static state, so it is cleared first to stop products and purchases
        // leaking between tests.
        PlayStore.clear();
        // Lists coins as a consumable at $0.99, or 990000 micros, with a second price of $0.49
        // that queries report under coins_special.
        PlayStore.list("coins", BillingClient.SkuType.INAPP, "$0.99", 990000, "$0.49");
        PlayStore.list("vip", BillingClient.SkuType.SUBS, "$4.99", 4990000, "$1.99");
        run.sdk.OnHideSplash();
    }

    /**
     * Buys coins with payment on, checks that the newest OnPaymentConsumeBuyRst has a true flag,
     * and returns its purchase JSON.
     */
    private String buyCoins() throws Exception {
        // Only the next billing flow is paid; without this call a flow ends with no purchase.
        PlayStore.payNextFlow();
        assertTrue(pay.ConsumeBuy("coins"));
        idle();
        List<JSONArray> bought = received("OnPaymentConsumeBuyRst");
        assertTrue(bought.get(bought.size() - 1).getBoolean(0));
        return bought.get(bought.size() - 1).getString(1);
    }

    @Test
    public void consumableQueryWaitsForConnectionThenBuysAndConsumes() throws Exception {
        // After a lost connection the query waits: nothing arrives until idle() lets the reconnect
        // finish and the query run.
        pay.onBillingServiceDisconnected();
        pay.ConsumeQuery(new String[] {"coins"});
        assertEquals(0, received("OnPaymentSkuInfoRst").size());
        idle();
        assertEquals("{\"coins\":\"$0.99\",\"coins_special\":\"$0.49\"}",
                received("OnPaymentSkuInfoRst").get(0).getString(0));

        // gems is not listed, so ConsumeBuy refuses it at once with false.
        assertFalse(pay.ConsumeBuy("gems"));
        assertTrue(pay.ConsumeBuy("coins"));
        idle();
        // The unpaid flow is cancelled, and a cancelled buy sends no OnPaymentConsumeBuyRst.
        assertEquals(0, received("OnPaymentConsumeBuyRst").size());

        String purchase = buyCoins();
        assertEquals("coins", new JSONObject(purchase).getString("productId"));
        // A query with null reports owned, unconsumed purchases again, so the same purchase JSON
        // arrives as the second message.
        pay.ConsumeQuery(null);
        idle();
        assertEquals(purchase, received("OnPaymentConsumeBuyRst").get(1).getString(1));

        pay.ConsumeConsume(purchase);
        idle();
        // Once consumed, coins is no longer owned, so this query sends nothing and the count stays
        // at 2.
        pay.ConsumeQuery(null);
        idle();
        assertEquals(2, received("OnPaymentConsumeBuyRst").size());
    }

    @Test
    public void subscriptionQueryAndBuyMarkOwnedSkus() throws Exception {
        pay.SubsQuery(new String[] {"vip"});
        idle();
        assertEquals("{\"vip\":\"$4.99\",\"vip_special\":\"$1.99\"}", received("OnPaymentSkuInfoRst").get(0).getString(0));
        PlayStore.payNextFlow();
        assertTrue(pay.SubsBuy("vip"));
        idle();
        pay.SubsQuery(null);
        idle();
        List<JSONArray> subs = received("OnPaymentSubsBuyRst");
        // The three messages come from the first query, the buy and the null query. buy is 1 only
        // for the purchase itself, and vip:1 appears once the subscription is owned.
        assertEquals("[true,\"{\\\"buy\\\":0}\"]", subs.get(0).toString());
        assertEquals("[true,\"{\\\"vip\\\":1,\\\"buy\\\":1}\"]", subs.get(1).toString());
        assertEquals("[true,\"{\\\"vip\\\":1,\\\"buy\\\":0}\"]", subs.get(2).toString());
    }

    @Test
    public void paidPurchaseReportsConversionWithPrice() throws Exception {
        pay.ConsumeQuery(new String[] {"coins"});
        idle();
        assertTrue(pay.ConsumeBuy("coins"));
        idle();
        // The unpaid buy before this must log no conversion.
        assertTrue(ShadowLog.getLogsForTag(AppsFlyerLib.TAG).isEmpty());
        String orderId = new JSONObject(buyCoins()).getString("orderId");
        // af_revenue 0.99 follows from the 990000 micros listed for coins.
        assertTrue(logged(AppsFlyerLib.TAG, "event af_purchase {af_currency=USD, af_order_id=" + orderId + ", af_revenue=0.99}"));
    }
}
