/*
 * Answers whether the user has premium access and from which source. It checks three store billing
 * managers and a time-limited grant earned by watching an ad. getStore picks the source in a fixed
 * order, and getResDrawable maps it to a logo, falling back to the app logo when nothing is
 * active.
 */
package com.evroria.sportup.Billing

import com.evroria.sportup.Billing.google.GooglePlayBillingManager
import com.evroria.sportup.Billing.rustore.VkBillingManager
import com.evroria.sportup.Billing.xsolla.XsollaBillingManager
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.Utils.Log
import com.evroria.sportup.Utils.MessageUtils
import com.evroria.sportup.Utils.UserDataUtils

object StoreInfo {
    const val IS_DEBUG = false
    const val SUBSCRIPTION_PERIOD = 60 * 60 * 1_000L //час
    private const val AD_DEBUG_SUBSCRIPTION_PERIOD = 5 * 60 * 1_000L
    private const val AD_SUBSCRIPTION_PERIOD = 60 * 60 * 1_000L


    @JvmStatic
    fun isPremium(): Boolean {
        // Uses the non-short-circuit or, so every manager is queried even when an earlier one
        // already reports premium.
        return GooglePlayBillingManager.isPremium() or VkBillingManager.isPremium or XsollaBillingManager.isPremium() or isPremiumFromAds()
    }

    private fun isPremiumFromAds(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Premium lasts strictly between the stored ad view time and one hour later, or five
        // minutes when IS_DEBUG is set. Viewing at T grants access while T < now < T + 3,600,000.
        return InMemoryDataHolder.settings != null && InMemoryDataHolder.settings.getAdViewTime() !=null &&
         currentTime > InMemoryDataHolder.settings.getAdViewTime() && currentTime < InMemoryDataHolder.settings.getAdViewTime() + (if (IS_DEBUG) AD_DEBUG_SUBSCRIPTION_PERIOD else AD_SUBSCRIPTION_PERIOD)
    }


    @JvmStatic
    fun getResDrawable(): Int {
        val store = getStore()
        return if (store != null) {
            when (store) {
                EStore.GOOGLE -> R.drawable.logo_google_play
                EStore.VK -> R.drawable.logo_rustore
                EStore.ADS -> R.drawable.logo_ydirect
                EStore.XSOLLA -> R.drawable.logo_xsolla
            }
        }else{
            R.drawable.logo_app
        }
    }

    @JvmStatic
    fun getStore():EStore? {
        // The order sets the priority: a Google purchase wins over VK, then Xsolla, then the ad
        // grant.
        return if (GooglePlayBillingManager.isPremium()) {
            EStore.GOOGLE
        } else if (VkBillingManager.isPremium) {
            EStore.VK
        } else if (XsollaBillingManager.isPremium()) {
            EStore.XSOLLA
        } else if (isPremiumFromAds()) {
            EStore.ADS
        } else {
            null
        }
    }

    @JvmStatic
    fun setPremiumAfterAds(){
        // Stores the current time as the start of the ad grant, then pushes the profile and
        // refreshes the views that watch payment status.
        InMemoryDataHolder.settings.setAdViewTime(System.currentTimeMillis())
        UserDataUtils.updateUserProfile()
        PaymentObserver.updateStatusViews()
    }
    fun showInfo(text: String) {
        Log.I("Store info->:$text")
        MessageUtils.showSnackBar(text)
    }

    @JvmStatic
    fun showDebugInfo(text: String) {
    }

    enum class EStore{
        GOOGLE,
        VK,
        XSOLLA,
        ADS
    }
}
