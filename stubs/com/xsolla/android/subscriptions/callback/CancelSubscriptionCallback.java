// Stand-in for an Xsolla subscriptions SDK callback.
package com.xsolla.android.subscriptions.callback;

public interface CancelSubscriptionCallback {
    void onSuccess();

    void onError(Throwable throwable, String errorMessage);
}
