/*
 * Runs pay end to end through the Bridge, EzwanSDK, BillingDataSource and the BillingClient stub.
 * It checks the onNative call the page receives for a cancel, a success and a malformed order.
 */
package com.lorvedor.bangbangboss.billing;

import static com.lorvedor.bangbangboss.MainActivityTest.bridge;
import static com.lorvedor.bangbangboss.MainActivityTest.gameView;
import static com.lorvedor.bangbangboss.MainActivityTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorvedor.bangbangboss.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private String pay(String orderData) {
        MainActivity game = startGame();
        bridge(game).pay(orderData, "{}");
        // The stub posts its answers to the main looper, so idling runs the whole chain before the
        // last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(gameView(game)).getLastEvaluatedJavascript();
    }

    @Test
    public void unpaidAnswersCancel() {
        assertEquals("onNative(\"payCancel\",\"\")", pay("{\"productId\":\"gems_100\"}"));
    }

    @Test
    public void purchaseIsConsumedAndAnswersItsJson() throws Exception {
        String json = "{\"productId\":\"gems_100\",\"purchaseToken\":\"t1\"}";
        // Set before pay: the stub returns this purchase once and lets consumeAsync succeed for
        // its purchaseToken t1.
        BillingClient.setNextPurchase(new Purchase(json, "sig"));
        assertEquals("onNative(\"paySuccess\"," + JSONObject.quote(json) + ")", pay("{\"productId\":\"gems_100\"}"));
    }

    @Test
    public void malformedOrderAnswersError() {
        // Only the prefix is fixed: the DEVELOPER_ERROR code and a colon, followed by whatever
        // message the error carries.
        assertTrue(pay("not json").startsWith("onNative(\"payError\",\"" + BillingClient.BillingResponseCode.DEVELOPER_ERROR + ":"));
    }
}
