// Stand-in for the Xsolla subscriptions SDK's payment page link.
package com.xsolla.android.subscriptions.entity.response;

import lombok.Getter;

@Getter
public class PaymentLink {
    private String link;
}
