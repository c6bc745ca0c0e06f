// Stand-in for the price of an Xsolla subscription plan.
package com.xsolla.android.subscriptions.entity.response;

import lombok.Getter;

@Getter
public class Charge {
    private double amount;
    private String currency;
}
