// Stand-in for the Xsolla subscriptions SDK: no plans, no subscriptions, and no purchase or cancel goes through.
package com.xsolla.android.subscriptions;

import com.xsolla.android.subscriptions.callback.CancelSubscriptionCallback;
import com.xsolla.android.subscriptions.callback.GetSubscriptionPlansCallback;
import com.xsolla.android.subscriptions.callback.GetSubscriptionPurchaseUrlCallback;
import com.xsolla.android.subscriptions.callback.GetSubscriptionsCallback;
import com.xsolla.android.subscriptions.entity.response.ListPlans;
import com.xsolla.android.subscriptions.entity.response.ListSubscriptions;

public class XSubscriptions {
    private static final String UNAVAILABLE = "Xsolla subscriptions are not available";

    public static void init(int projectId, boolean sandbox) {
    }

    public static void authenticate(String token) {
    }

    /**
     * Answers at once with an empty plan list instead of fetching the project's plans from
     * Xsolla's servers as the real SDK does.
     */
    public static void getSubscriptionPlans(GetSubscriptionPlansCallback callback) {
        callback.onSuccess(new ListPlans());
    }

    public static void getSubscriptions(GetSubscriptionsCallback callback) {
        callback.onSuccess(new ListSubscriptions());
    }

    public static void getSubscriptionPurchaseUrl(GetSubscriptionPurchaseUrlCallback callback, String planExternalId, String option, String country) {
        callback.onError(new IllegalStateException(UNAVAILABLE), UNAVAILABLE);
    }

    public static void cancelSubscription(CancelSubscriptionCallback callback, int subscriptionId) {
        callback.onError(new IllegalStateException(UNAVAILABLE), UNAVAILABLE);
    }
}
