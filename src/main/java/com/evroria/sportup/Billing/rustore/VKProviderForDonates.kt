/*
 * Offers the donation products listed by VkBillingManager and starts their purchase through a
 * paywall dialog, which needs the RuStore app to be installed.
 */
package com.evroria.sportup.Billing.rustore

import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.evroria.sportup.Billing.BasePaymentProvider
import com.evroria.sportup.Billing.PaywallDialog
import com.evroria.sportup.Billing.PurchaseInfo
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication

import ru.rustore.sdk.billingclient.model.product.Product

class VKProviderForDonates (fragmentManager: FragmentManager, onPurchasedCallback: Runnable) : BasePaymentProvider(fragmentManager, onPurchasedCallback,
    R.drawable.logo_rustore) {

    override fun getAvailableProducts(): List<PurchaseInfo> {

         // Each store item is kept in `object` so that purchase can cast it back to Product when
         // the dialog action runs.
         return VkBillingManager.donatesOnSale.map {
            PurchaseInfo.builder()
                .imageUrl(it.imageUrl)
                .title(it.title)
                .description(it.description)
                .offer(it.priceLabel)
                .storeLogo(resLogo)
                .`object`(it)
                .analyticEvent("shown_paywall_vk_donates")
                .build()
         }
    }


    override fun purchase(product: PurchaseInfo?): Boolean {
        // Returns true whenever the store app is installed, even for a null product, in which case
        // no dialog is shown. Otherwise a long toast asks for installation and false is returned.
        return if (VkBillingManager.isStoreInstalled) {
            if (product != null) {
                val paywall =
                    PaywallDialog(product) {
                        val productCasted =
                            product.`object` as Product
                        VkBillingManager.purchaseProduct(productCasted)
                    }
                paywall.show(fragmentManager, "DONATES")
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

    /**
     * Returns null rather than an empty list for purchased donations.
     */
    override fun getPurchasedProducts(): List<PurchaseInfo>? {
        return null
    }
}
