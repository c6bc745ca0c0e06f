/*
 * Holds a single Google Play billing client and the app's Play purchase state as static fields.
 * init connects the client; on a successful setup it asynchronously loads product and subscription
 * details and existing purchases, and sets the premium flag when an owned premium subscription or
 * donation is found. New purchases come through the client's listener, which marks premium or
 * consumes the donation. GPProvider and StoresManager read the loaded subscriptions and the
 * client, so the lists are null until their queries return.
 */
package com.evroria.sportup.Billing.google;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PaymentObserver;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Log;
import com.my.tracker.MyTracker;

import java.util.List;

public class GooglePlayBillingManager {
    public static final String PREMIUM = "premium_1.2021";
    public static final String DONATE_1 = "donate.1";


    /**
     * Built when the class loads, using the application context; pending purchases are enabled for
     * one-time products.
     */
    private static final BillingClient billingClient = BillingClient.newBuilder(SportUpApplication.getAppContext())
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener((responseCode, purchases) -> {
                if (responseCode.getResponseCode() == BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        // Only purchased, unacknowledged items are handled, and only the first
                        // product ID of each purchase is checked.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                            String productCode = purchase.getProducts().get(0);

                            switch (productCode) {
                                case PREMIUM:
                                    isPremium = true;
                                    PaymentObserver.updateStatusViews();
                                    break;
                                // The donation is consumed so it can be bought again; product IDs
                                // other than these two are ignored.
                                case DONATE_1:
                                    setConsume(purchase);
                                    break;
                            }
                        }
                    }
                } else if (responseCode.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                    Log.I("Billing: canceled by user");
                } else if (responseCode.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
                    Log.I("Billing: already owned");

                } else {
                    Log.I("Billing error:" + responseCode.getResponseCode());

                }
            })
            .build();

    /**
     * Each list stays null until its query returns OK, and each is replaced whole on every
     * successful query.
     */
    private static List<ProductDetails> products;
    private static List<ProductDetails> subscriptions;
    private static List<Purchase> purchasesProducts;
    private static List<Purchase> purchasesSubscriptions;

    /**
     * Every assignment in this class sets it to true; nothing here resets it to false.
     */
    private static boolean isPremium;

    /**
     * Must run before the getters return data; the queries start only after the connection
     * succeeds.
     */
    public static void init(){
        connectToGooglePlayBilling();
    }


    private static void connectToGooglePlayBilling() {

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // BILLING_UNAVAILABLE is dropped silently, while any other non-OK code is logged
                // as an exception carrying the response code.
                switch (billingResult.getResponseCode()){

                    case BillingResponseCode.OK:
                        Analytics.send("included_gp_store");
                        getProductDetails();
                        getSubscriptionsDetails();
                        break;
                    case BillingResponseCode.BILLING_UNAVAILABLE:
                        break;
                    default:
                        DebugUtils.logException(new RuntimeException(String.valueOf(billingResult.getResponseCode())));
                }
            }


            // A disconnect does nothing, so the fields keep their last loaded values.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });


    }

    /**
     * Queries the one-time donation product and the user's existing one-time purchases, in two
     * independent asynchronous calls.
     */
    private static void getProductDetails() {
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        List.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(DONATE_1)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()))
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetails) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                // On a non-OK result the previous value, possibly null, is kept.
                products = productDetails;
            }
        });

        billingClient.queryPurchasesAsync((QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ), (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                purchasesProducts = list;
                // An owned donation also sets isPremium, but unlike the subscription path it does
                // not refresh status views.
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && purchase.getProducts().get(0).equals(DONATE_1)) {
                        isPremium = true;
                    }
                }
            }
        });
    }

    /**
     * Same pattern as getProductDetails for the premium subscription; failures are shown as debug
     * info instead of being dropped.
     */
    private static void getSubscriptionsDetails(){
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        List.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PREMIUM)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()))
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetails) -> {
            if (billingResult.getResponseCode()==BillingResponseCode.OK) {
                subscriptions = productDetails;
            } else {
                // subscriptions stays null, so isSubscriptionAvailable keeps returning false and
                // StoresManager offers no Google Play option.
                StoreInfo.showDebugInfo("Google play billing have issue:" + billingResult.getDebugMessage());
            }
        });

        // Any owned premium subscription sets the flag and refreshes status views from the query
        // callback.
        billingClient.queryPurchasesAsync((QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()), (billingResult, list) -> {
            if (billingResult.getResponseCode()==BillingResponseCode.OK) {
                purchasesSubscriptions = list;
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && purchase.getProducts().get(0).equals(PREMIUM)) {
                        isPremium = true;
                        PaymentObserver.updateStatusViews();
                    }
                }
            } else {
                StoreInfo.showDebugInfo("Google play billing have issue:" + billingResult.getDebugMessage());
            }
            // The tracker gets every query result, OK or not, and any exception it throws is
            // logged and does not leave the callback.
            try {
                MyTracker.onPurchasesUpdated(billingResult.getResponseCode(), list);
            } catch (Exception e){
                DebugUtils.logException(e);
            }
        });
    }


    /**
     * Linear search by product ID; returns null both when subscriptions are not loaded and when no
     * ID matches.
     */
    @Nullable
    public static ProductDetails getSubscriptionDetails(String productId) {
        if (subscriptions != null) {
            for (ProductDetails subscription : subscriptions) {
                if (subscription.getProductId().equals(productId)) {
                    return subscription;
                }
            }
        }

        return null;
    }


    /**
     * A null purchase is ignored; the consume result is only logged.
     */
    private static void setConsume(Purchase purchase) {
        if (purchase != null) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode()==BillingResponseCode.OK) {
                    Log.I("Billing: consumed:"+purchase.getProducts().get(0));
                } else {
                    StoreInfo.showDebugInfo("Google consume error:" + billingResult.getDebugMessage());
                }
            });
        }
    }
    /**
     * False while subscriptions is null or empty, for example before the query returns or after it
     * failed.
     */
    public static boolean isSubscriptionAvailable() {
        return subscriptions != null? !subscriptions.isEmpty() : false;
    }

    public static BillingClient getBillingClient(){
        return billingClient;
    }

    public static List<ProductDetails> getSubscriptions() {
        return subscriptions;
    }

    /**
     * Returns the flag as last set, without starting a new query.
     */
    public static boolean isPremium() {
        return isPremium;
    }
}
