// Stand-in for an Xsolla subscriptions SDK callback.
package com.xsolla.android.subscriptions.callback;

import com.xsolla.android.subscriptions.entity.response.ListPlans;

public interface GetSubscriptionPlansCallback {
    void onSuccess(ListPlans result);

    void onError(Throwable throwable, String errorMessage);
}
