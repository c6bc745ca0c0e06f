// Stand-in for an Xsolla subscriptions SDK callback.
package com.xsolla.android.subscriptions.callback;

import com.xsolla.android.subscriptions.entity.response.ListSubscriptions;

public interface GetSubscriptionsCallback {
    void onSuccess(ListSubscriptions result);

    void onError(Throwable throwable, String errorMessage);
}
