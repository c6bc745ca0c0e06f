// Stand-in for an Xsolla user subscription.
package com.xsolla.android.subscriptions.entity.response;

import java.util.Date;

import lombok.Getter;

@Getter
public class Subscription {
    private int id;
    private SubscriptionStatus status;
    private Date dateNextCharge;
    private Charge charge;
    private Integer trialPeriod;
    private String planName;
    private String planDescription;
}
