/*
 * Turns the Xsolla plan and subscription lists held by XsollaBillingManager into PurchaseInfo
 * entries for the paywall, and starts a purchase from one of them. Both list methods build an
 * offer text from the charge amount. When the plan has a positive trial period, that text is
 * formatted together with the number of trial days. Each entry carries its source Xsolla object,
 * and purchase later casts it back to a Plan to request the payment link.
 */
package com.evroria.sportup.Billing.xsolla;

import androidx.fragment.app.FragmentManager;

import com.evroria.sportup.Billing.BasePaymentProvider;
import com.evroria.sportup.Billing.PaywallDialog;
import com.evroria.sportup.Billing.PurchaseInfo;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.xsolla.android.subscriptions.entity.response.Plan;
import com.xsolla.android.subscriptions.entity.response.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XsollaProvider extends BasePaymentProvider {

    /**
     * The Xsolla logo given here comes back as resLogo on every PurchaseInfo built below.
     */
    public XsollaProvider(FragmentManager fragmentManager, Runnable runnable) {
        super(fragmentManager, runnable, R.drawable.logo_xsolla);
    }

    @Override
    public List<PurchaseInfo> getAvailableProducts() {
        List<Plan> subscription = XsollaBillingManager.getAvailableSubscriptions();
        // Null means the plan request has not succeeded yet, and the paywall then gets an empty
        // list.
        if (subscription != null) {
            List<PurchaseInfo> purchaseInfoList = new ArrayList<>(subscription.size());
            for (Plan p : subscription) {
                // By default the offer is just the charge amount turned into a string.
                String offer = String.valueOf(p.getCharge().getAmount());
                Integer trialDays = null;
                // A null or zero trial leaves the offer as the plain amount and trialPeriod as
                // null. A trial of 7 days formats the amount and 7 into the paywall_subs_offer
                // string, using the app's locale.
                if (p.getTrialPeriod() != null && p.getTrialPeriod() > 0) {
                    trialDays = p.getTrialPeriod();
                    offer = String.format(InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.paywall_subs_offer), offer, trialDays);
                }

                purchaseInfoList.add(PurchaseInfo.builder()
                        .title(p.getPlanName())
                        .description(p.getPlanDescription())
                        .trialPeriod(trialDays)
                        .offer(offer)
                        .storeLogo(resLogo)
                        .object(p)
                        .analyticEvent("shown_paywall_xsolla_subscription")
                        .build());
            }
            return purchaseInfoList;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public List<PurchaseInfo> getPurchasedProducts() {
        List<Subscription> subscription = XsollaBillingManager.getPurchasedSubscriptions();
        // Null means no subscription refresh has succeeded yet.
        if (subscription != null) {
            List<PurchaseInfo> purchaseInfoList = new ArrayList<>(subscription.size());
            for (Subscription s : subscription) {
                String offer = String.valueOf(s.getCharge().getAmount());
                Integer trialDays = null;
                if (s.getTrialPeriod() != null && s.getTrialPeriod() > 0) {
                    trialDays = s.getTrialPeriod();
                    offer = String.format(InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.paywall_subs_offer), offer, trialDays);
                }
                // Unlike the available list, these entries are tagged with the XSOLLA store and
                // carry a Subscription rather than a Plan as their object.
                purchaseInfoList.add(PurchaseInfo.builder()
                        .store(StoreInfo.EStore.XSOLLA)
                        .title(s.getPlanName())
                        .description(s.getPlanDescription())
                        .trialPeriod(trialDays)
                        .offer(offer)
                        .storeLogo(resLogo)
                        .object(s)
                        .analyticEvent("shown_paywall_xsolla_subscription")
                        .build());
            }
            return purchaseInfoList;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean purchase(PurchaseInfo purchaseInfo) {
        if (purchaseInfo != null) {
            // The Xsolla request is made only after the user confirms in the dialog. The
            // provider's runnable is handed on and runs after a later successful purchase refresh.
            PaywallDialog paywallDialog = new PaywallDialog(purchaseInfo, () -> {
                // The object must be a Plan, as set by getAvailableProducts. Entries from
                // getPurchasedProducts hold a Subscription instead.
                Plan plan = (Plan) purchaseInfo.getObject();
                XsollaBillingManager.purchaseProduct(plan, runnable);
            });
            paywallDialog.show(fragmentManager, "PURCHASE_SUBSCRIBE");
        }
        // Returns true in every case, including when purchaseInfo is null and no dialog is shown.
        return true;
    }
}
