/*
 * Immutable value object, built through the Lombok builder, holding what one payment provider
 * offers for display on a paywall: store, trial length, texts, logo, the store-specific product
 * object and analytics names.
 */
package com.evroria.sportup.Billing;

import android.net.Uri;

import lombok.Builder;
import lombok.Getter;
import lombok.Value;

@Builder
@Value
public class PurchaseInfo {
    @Getter
    private final StoreInfo.EStore store;
    @Getter
    private final Integer trialPeriod;
    @Getter
    private final Integer storeLogo;
    @Getter
    private final Uri imageUrl;
    @Getter
    private final String title;
    @Getter
    private final String description;
    @Getter
    private final String offer;
    @Getter
    private final Object object;
    @Getter
    private final String analyticEvent;
    @Getter
    private final String analyticKey;
}
