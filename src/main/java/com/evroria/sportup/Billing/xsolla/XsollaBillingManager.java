/*
 * Keeps the app-wide Xsolla subscription state in static fields and drives it through the Xsolla
 * subscriptions SDK. init starts the SDK and asks the server for a user token. Once
 * xsollaUserToken is set, getProducts authenticates with it, refreshes the purchased list and
 * loads the plans on offer. purchaseProduct opens the payment link in a browser and parks a
 * callback that the next successful updateInfoPurchases runs once. Every result arrives in an
 * asynchronous callback, so the getters return null until the matching request has succeeded.
 */
package com.evroria.sportup.Billing.xsolla;

import android.content.Intent;
import android.net.Uri;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PaymentObserver;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Utils.CountryChecker;
import com.xsolla.android.subscriptions.XSubscriptions;
import com.xsolla.android.subscriptions.callback.GetSubscriptionPlansCallback;
import com.xsolla.android.subscriptions.callback.GetSubscriptionPurchaseUrlCallback;
import com.xsolla.android.subscriptions.callback.GetSubscriptionsCallback;
import com.xsolla.android.subscriptions.entity.response.ListPlans;
import com.xsolla.android.subscriptions.entity.response.ListSubscriptions;
import com.xsolla.android.subscriptions.entity.response.PaymentLink;
import com.xsolla.android.subscriptions.entity.response.Plan;
import com.xsolla.android.subscriptions.entity.response.Subscription;
import com.xsolla.android.subscriptions.entity.response.SubscriptionStatus;

import java.util.List;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;

public class XsollaBillingManager {
    /**
     * This class never assigns it. init reads null as "not yet initialised", and getProducts needs
     * it non-null because it is passed straight to authenticate.
     */
    public static String xsollaUserToken = null;
    /**
     * Becomes true only when a refresh finds at least one active or non-renewing subscription. An
     * empty result does not set it back to false.
     */
    private static boolean isPremium = false;
    private static List<Plan> availableSubscriptions = null;
    private static List<Subscription> purchasedSubscriptions = null;
    /**
     * A purchase callback waiting for the next successful subscription refresh. It is run at most
     * once and then cleared.
     */
    private static Runnable storedRunnable = null;

    public static void init(Runnable runnable) {
        // Once a token is present, a repeated init skips both SDK setup and the server request.
        if (xsollaUserToken == null) {
            XSubscriptions.init(201480, false);
            NetworkService.sendCommandFromClientToServer(ESendData.XSOLLA_GET_USER_TOKEN, null);
        }
    }

    public static void getProducts() {
        // Authentication comes first so that both SDK requests below are made for this user.
        XSubscriptions.authenticate(xsollaUserToken);
        updateInfoPurchases();
        XSubscriptions.getSubscriptionPlans(new GetSubscriptionPlansCallback() {
            @Override
            public void onSuccess(ListPlans listPlanResult) {
                // Replaces the whole list on each success. On error the previous value, or null,
                // stays in place.
                availableSubscriptions = listPlanResult.getItems();
                Analytics.send("included_xsolla_store");
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
               System.out.println(errorMessage);
            }
        });
    }

    public static void updateInfoPurchases() {
        XSubscriptions.getSubscriptions(new GetSubscriptionsCallback() {
            @Override
            public void onSuccess(ListSubscriptions subs) {
                // Only ACTIVE and NON_RENEWING subscriptions count as purchased. For example, a
                // list with one ACTIVE and one expired item leaves a single entry.
                purchasedSubscriptions = subs.getItems()
                        .stream()
                        .filter(subscription -> subscription.getStatus().equals(SubscriptionStatus.ACTIVE) || subscription.getStatus().equals(SubscriptionStatus.NON_RENEWING))
                        .collect(Collectors.toList());
                if (!purchasedSubscriptions.isEmpty()) {
                    isPremium = true;
                    PaymentObserver.updateStatusViews();
                }
                // The callback runs after isPremium and the status views are updated, so it sees
                // the new state. Clearing it stops a later refresh from running it again.
                if (storedRunnable != null) {
                    storedRunnable.run();
                    storedRunnable = null;
                }
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
                System.out.println(errorMessage);
            }
        });
    }

    public static void purchaseProduct(Plan plan, Runnable runnable) {
        XSubscriptions.getSubscriptionPurchaseUrl(new GetSubscriptionPurchaseUrlCallback() {
            @Override
            public void onSuccess(PaymentLink paymentLink) {
                String link = paymentLink.getLink();
                System.out.println(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.getInstance().startActivity(intent);
                // The callback is stored only after the browser has been started. purchaseProduct
                // does not refresh purchases itself, so the callback waits for the next
                // updateInfoPurchases, such as the one inside getProducts.
                storedRunnable = runnable;
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
            }
        }, plan.getPlanExternalId(), null, "RU");
    }

    public static boolean isAllowedRegion() {
        // The SIM country is upper-cased before the comparison. For example, "by" becomes "BY" and
        // is allowed, while a null code or any other country returns false.
        String countryCode = CountryChecker.getUserCountryBySim();
        if (countryCode != null) {
            countryCode = countryCode.toUpperCase();
            switch (countryCode) {
                case "RU":
                case "BY":
                    return true;
                default:
                    return false;
            }
        } else return false;
    }

    public static boolean isPremium() {
        return isPremium;
    }

    public static List<Plan> getAvailableSubscriptions() {
        return availableSubscriptions;
    }

    public static List<Subscription> getPurchasedSubscriptions() {
        return purchasedSubscriptions;
    }
}
