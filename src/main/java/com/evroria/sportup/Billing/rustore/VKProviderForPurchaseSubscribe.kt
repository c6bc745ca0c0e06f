/*
 * Offers the RuStore subscriptions listed by VkBillingManager and turns any free trial into a day
 * count shown in the offer text. It starts the purchase through a paywall dialog when the RuStore
 * app is installed.
 */
package com.evroria.sportup.Billing.rustore

import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.evroria.sportup.Billing.BasePaymentProvider
import com.evroria.sportup.Billing.PaywallDialog
import com.evroria.sportup.Billing.PurchaseInfo
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication

import ru.rustore.sdk.billingclient.model.product.Product

class VKProviderForPurchaseSubscribe (fragmentManager: FragmentManager, onPurchasedCallback: Runnable) : BasePaymentProvider(fragmentManager, onPurchasedCallback,
    R.drawable.logo_rustore) {

    override fun getAvailableProducts(): List<PurchaseInfo> {

        return VkBillingManager.subscriptionsOnSale.map {
            // Without a subscription or a free trial, the offer stays the plain price label and
            // trialPeriod stays 0.
            var offer =   it.priceLabel;
            var trialPeriod = 0;
            if (it.subscription != null){
                val trialPeriodV = it.subscription!!.freeTrialPeriod
                if (null != trialPeriodV){
                    // Trial length in days counts years as 365 days and months as 30, so one month
                    // and seven days gives 37.
                    trialPeriod = trialPeriodV.years * 365 + trialPeriodV.months * 30 + trialPeriodV.days
                    // Formatted with the locale from settings, filling the offer template with the
                    // price label and the day count.
                    val subsOffer =   String.format(InMemoryDataHolder.settings.getLocale(),
                        SportUpApplication.getAppContext().getString(R.string.paywall_subs_offer), it.priceLabel, trialPeriod)
                    offer = subsOffer
                }
            }
            // Each store item is kept in `object` so purchase can cast it back to Product when the
            // dialog action runs.
            PurchaseInfo.builder()
                .trialPeriod(trialPeriod)
                .imageUrl(it.imageUrl)
                .title(it.title)
                .description(it.description)
                .offer(offer)
                .storeLogo(resLogo)
                .`object`(it)
                .analyticEvent("shown_paywall_vk_subscription")
                .build()
        }
    }


    override fun purchase(product: PurchaseInfo?): Boolean {
        // Returns true whenever the store app is installed, even for a null product, where no
        // dialog appears. Otherwise it shows a long toast asking for installation and returns
        // false.
        return if (VkBillingManager.isStoreInstalled) {
            if (product != null) {
                val paywall =
                    PaywallDialog(product) {
                        val productCasted =
                            product.`object` as Product
                        VkBillingManager.purchaseProduct(productCasted)
                    }
                paywall.show(fragmentManager, "PURCHASE_SUBSCRIBE")
            }
            true
        } else {
            val appContext =
                SportUpApplication.getAppContext()
            val textForAlert =
                appContext.getString(R.string.choose_store_rustore_app_installation_required)
            Toast.makeText(SportUpApplication.getAppContext(), textForAlert, Toast.LENGTH_LONG)
                .show()
            false
        }
    }

    override fun getPurchasedProducts(): List<PurchaseInfo>? {
        return null
    }
}
