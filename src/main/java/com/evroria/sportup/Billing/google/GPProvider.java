/*
 * Offers the Google Play subscription through the shared payment-provider interface.
 * getAvailableProducts turns the subscription details that GooglePlayBillingManager has already
 * loaded into PurchaseInfo entries, taking the first offer and its first pricing phase. purchase
 * then shows a PaywallDialog for one entry and, through the action it passes in, starts the Play
 * billing flow with that same first offer's token. Purchase results arrive later through the
 * listener in GooglePlayBillingManager, not through this class.
 */
package com.evroria.sportup.Billing.google;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.evroria.sportup.Billing.BasePaymentProvider;
import com.evroria.sportup.Billing.PaywallDialog;
import com.evroria.sportup.Billing.PurchaseInfo;
import com.evroria.sportup.Billing.StoresManager;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.time.Period;
import java.util.ArrayList;
import java.util.List;

public class GPProvider extends BasePaymentProvider {
    public GPProvider(FragmentManager supportFragmentManager, Runnable callback) {
        super(supportFragmentManager, callback, R.drawable.logo_google_play);
    }

    /**
     * Returns an empty list, never null, when subscriptions are not loaded yet or none has an
     * offer.
     */
    @Override
    public List<PurchaseInfo> getAvailableProducts() {
        List<PurchaseInfo> list = new ArrayList<>();
        if (GooglePlayBillingManager.getSubscriptions() != null) {
            for (ProductDetails subscription : GooglePlayBillingManager.getSubscriptions()) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = subscription.getSubscriptionOfferDetails();
                // Subscriptions without offer details cannot be bought through an offer token, so
                // they are skipped.
                if (subscriptionOfferDetails == null || subscriptionOfferDetails.size() == 0) {
                    continue;
                }
                // Only the first offer and its first pricing phase are used; purchase picks the
                // same first offer, so the label and the launched offer match.
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails1 = subscriptionOfferDetails.get(0);
                ProductDetails.PricingPhase pricingPhase = subscriptionOfferDetails1.getPricingPhases().getPricingPhaseList().get(0);
                Integer days = null;
                String offer;
                // A zero price in the first phase is treated as a free trial, and its length is
                // shown.
                if (pricingPhase.getPriceAmountMicros() == 0) {
                    Period period = Period.parse(pricingPhase.getBillingPeriod());
                    // The day count is approximate: years count as 365 and months as 30, so "P1M"
                    // gives 30, "P1W" gives 7 (Period turns weeks into days) and "P1Y1M" gives
                    // 395.
                    int months = period.getYears() * 365 + period.getMonths() * 30 + period.getDays();
                    offer = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.paywall_subs_offer), pricingPhase.getFormattedPrice(), months);
                    days = months;
                } else {
                    // A paid first phase gets a plain buy label with the formatted price and no
                    // trial days.
                    offer = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.paywall_subs_button_buy), pricingPhase.getFormattedPrice());
                }

                // Title, image and store are not set here and stay null in the built object; the
                // logo comes from the base class.
                list.add(PurchaseInfo.builder()
                        .description(subscription.getDescription())
                        .trialPeriod(days)
                        .offer(offer)
                        .object(subscription)
                        .storeLogo(resLogo)
                        .analyticEvent("shown_paywall_gp_subscription")
                        .build());
            }
        }
        return list;
    }

    /**
     * Returns false only for a null argument; otherwise it returns true once the paywall is shown,
     * before any payment happens.
     */
    @Override
    public boolean purchase(PurchaseInfo purchaseInfo){
        if (purchaseInfo != null) {
            // The action passed to PaywallDialog holds the whole billing launch, so nothing is
            // bought until the dialog runs it.
            PaywallDialog factory = new PaywallDialog(purchaseInfo,() -> {
                BillingClient billingClient = GooglePlayBillingManager.getBillingClient();
                MainActivity.getInstance().setIntent(new Intent());

                ProductDetails subscription = (ProductDetails) purchaseInfo.getObject();
                // Assumes the object is a ProductDetails with at least one offer, which holds for
                // entries built by getAvailableProducts.
                String offerToken = subscription.getSubscriptionOfferDetails().get(0).getOfferToken();
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = List.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(subscription)
                                // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                // for a list of offers that are available to the user
                                .setOfferToken(offerToken)
                                .build()
                );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                // launchBillingFlow only opens the Play purchase screen; the outcome is delivered
                // to the billing client's purchases listener.
                billingClient.launchBillingFlow(MainActivity.getInstance(), billingFlowParams);
                // The runnable from the base class runs as soon as the flow is launched, without
                // waiting for the purchase result.
                runnable.run();
            }) ;

            // The paywall is added under the shared subscription tag from StoresManager.
            factory.show(fragmentManager, StoresManager.TAG_PURCHASE_SUBSCRIBE);
            return true;
        }
        return false;
    }

    /**
     * Always null here, so callers must handle a null list.
     */
    @Override
    public List<PurchaseInfo> getPurchasedProducts() {
        return null;
    }
}
