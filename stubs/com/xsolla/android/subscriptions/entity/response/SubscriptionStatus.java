// Stand-in for the Xsolla subscription status.
package com.xsolla.android.subscriptions.entity.response;

public enum SubscriptionStatus {
    ACTIVE,
    NON_RENEWING
}
