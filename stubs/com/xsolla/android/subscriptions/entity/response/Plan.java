// Stand-in for an Xsolla subscription plan.
package com.xsolla.android.subscriptions.entity.response;

import lombok.Getter;

@Getter
public class Plan {
    private Charge charge;
    private Integer trialPeriod;
    private String planName;
    private String planDescription;
    private String planExternalId;
}
