/*
 * Wraps the Play Billing client in a process-wide singleton that waits on one purchase at a time.
 * buy stores the caller's callback in payCallback, queries the product and launches the billing
 * flow. The client then reports through onPurchasesUpdated, which consumes each purchase and
 * answers onSuccess; failures on the way go through answerFailure. Whichever path answers takes
 * payCallback and clears it, so a callback is answered at most once.
 */
package com.lorvedor.bangbangboss.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.lorvedor.bangbangboss.signin.ErrorInfo;
import com.lorvedor.bangbangboss.signin.EzwanSDKPayCallback;

import java.util.Collections;
import java.util.List;

/**
 * One Play Billing connection for the whole application. It buys one product at a time for an
 * activity, consumes each purchase that arrives and answers that purchase's pay callback.
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "BillingDataSource";
    private static BillingDataSource sInstance;

    private final BillingClient billingClient;
    private EzwanSDKPayCallback<String> payCallback;

    private BillingDataSource(Application application) {
        billingClient = BillingClient.newBuilder(application).setListener(this).build();
        billingClient.startConnection(this);
    }

    /**
     * Synchronized so two first calls cannot build two clients; the Application passed after the
     * first call is ignored.
     */
    public static synchronized BillingDataSource getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new BillingDataSource(application);
        }
        return sInstance;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only logged; buy does not check whether setup has finished.
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects at once on every disconnect, with no delay between attempts.
        billingClient.startConnection(this);
    }

    /**
     * Looks up the product's details, then starts the billing flow; the answer goes to payCallback.
     */
    public void buy(Activity activity, String productId, EzwanSDKPayCallback<String> payCallback) {
        // A second buy before the first is answered replaces this callback, so only the latest
        // caller hears a result.
        this.payCallback = payCallback;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            // An OK answer with an empty list also counts as failure. Its code is not
            // USER_CANCELED, so the caller gets onError with code OK and the query's debug
            // message.
            if (billingResult.getResponseCode() != BillingResponseCode.OK || productDetailsList.isEmpty()) {
                answerFailure(billingResult);
                return;
            }
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList.get(0))
                            .build()))
                    .build();
            BillingResult launchResult = billingClient.launchBillingFlow(activity, flowParams);
            // When the launch succeeds nothing is answered here; the outcome arrives later in
            // onPurchasesUpdated.
            if (launchResult.getResponseCode() != BillingResponseCode.OK) {
                answerFailure(launchResult);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null list is handled as a failure even when the code is OK; USER_CANCELED becomes
        // onCancel in answerFailure.
        if (billingResult.getResponseCode() != BillingResponseCode.OK || purchases == null) {
            answerFailure(billingResult);
            return;
        }
        // Each purchase is consumed so the INAPP product can be bought again. An OK result with an
        // empty list consumes nothing and leaves payCallback set.
        for (Purchase purchase : purchases) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (consumeResult, purchaseToken) -> {
                if (consumeResult.getResponseCode() != BillingResponseCode.OK) {
                    answerFailure(consumeResult);
                } else if (payCallback != null) {
                    EzwanSDKPayCallback<String> callback = payCallback;
                    // The callback is cleared before onSuccess, so with several purchases only the
                    // first one consumed is reported. A later consume failure finds no callback
                    // and is only logged.
                    payCallback = null;
                    callback.onSuccess(purchase.getOriginalJson());
                }
            });
        }
    }

    /**
     * A cancel by the user answers onCancel, anything else onError with the response code.
     */
    private void answerFailure(BillingResult billingResult) {
        Log.w(TAG, "billing failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // The callback is taken and cleared before answering, so a later success or failure cannot
        // answer the same caller twice. For example, USER_CANCELED gives onCancel, while
        // DEVELOPER_ERROR with message m gives onError(code, m), which MainActivity sends to the
        // page as code:m.
        EzwanSDKPayCallback<String> callback = payCallback;
        payCallback = null;
        if (callback == null) {
            return;
        }
        if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new ErrorInfo(billingResult.getResponseCode(), billingResult.getDebugMessage()));
        }
    }
}
