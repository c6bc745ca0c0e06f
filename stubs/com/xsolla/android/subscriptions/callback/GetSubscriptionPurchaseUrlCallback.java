// Stand-in for an Xsolla subscriptions SDK callback.
package com.xsolla.android.subscriptions.callback;

import com.xsolla.android.subscriptions.entity.response.PaymentLink;

public interface GetSubscriptionPurchaseUrlCallback {
    void onSuccess(PaymentLink result);

    void onError(Throwable throwable, String errorMessage);
}
