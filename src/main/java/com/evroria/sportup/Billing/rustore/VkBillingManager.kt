/*
 * Connects the app to the RuStore billing SDK: it checks whether billing may run, loads the
 * product catalogue, tracks premium status from existing purchases, and runs the purchase flow.
 * `init` must run first, because it is the only place that creates the shared client. Every other
 * entry point reads that client through a null check and does nothing while it is unset. Purchase
 * results go to `handlePaymentResult`, which either confirms the purchase or refreshes the
 * purchase list. That refresh sets `isPremium` and reports subscription tokens to the app server
 * through `NetworkService`.
 */
package com.evroria.sportup.Billing.rustore

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.Billing.PaymentObserver
import com.evroria.sportup.Billing.StoreInfo
import com.evroria.sportup.Billing.StoresManager
import com.evroria.sportup.MainActivity
import com.evroria.sportup.NetworkService
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.AppDialogBuilder
import com.evroria.sportup.Utils.CountryChecker
import com.evroria.sportup.Utils.DebugUtils
import com.sdkit.paylib.paylibpayment.api.domain.entity.error.PayLibBackendFailure
import java.net.SocketTimeoutException
import java.util.Locale
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.billingclient.RuStoreBillingClientFactory
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.util.RuStoreUtils
import ru.dranotra.italk.webrtc.objects.enums.ESendData
import ru.dranotra.italk.webrtc.objects.incoming.RustoreSubscriptionToken

object VkBillingManager {
    private const val APPLICATION_ID = "YOUR_RUSTORE_APP_ID"
    private const val DEEPLINK = "sportup_vk_billing"
    /**
     * Stays null unless `init` passes the region and installed-store checks, so calls made before
     * or without a successful `init` return without doing anything.
     */
    private var billingClient: RuStoreBillingClient? = null
    /**
     * Cleared at the start of each purchase refresh and set to true only when a paid or confirmed
     * purchase has one of the subscription ids.
     */
    @JvmStatic
    var isPremium = false

    //    todo дебильное решение проверять по id имя продукта. Сделать проверку по другому
    private val ID_DEBUG_DONATES = listOf("test_donate", "simple_donate", "generous_donate_to_the_project")
    private val ID_RELEASE_DONATES = listOf("simple_donate", "generous_donate_to_the_project")
    private val ID_DEBUG_SUBSCRIPTIONS = listOf("test_subscribe_2023.1")
    private val ID_RELEASE_SUBSCRIPTIONS = listOf("premium_1.2022")
    /**
     * The subscription and donate id lists set here are the ones requested from the store and used
     * to split the catalogue into the two sale lists.
     */
    private val idSubscriptions = ID_RELEASE_SUBSCRIPTIONS
    private val idDonates = ID_RELEASE_DONATES
    /**
     * Holds the purchases from the latest refresh that are in the PAID or CONFIRMED state.
     */
    private val purchases: MutableList<Purchase> = ArrayList()
    @JvmField
    var productsOnSale: List<Product> = ArrayList()
    @JvmField
    var subscriptionsOnSale: MutableList<Product> = ArrayList()
    @JvmField
    var donatesOnSale: MutableList<Product> = ArrayList()
    val isStoreInstalled : Boolean by lazy { RuStoreUtils.isRuStoreInstalled(SportUpApplication.getAppContext()) }
    // Billing is available only for SIM countries BY/RU or when the app was installed from RuStore
    @JvmStatic
    val isAllowedRegion : Boolean by lazy { val userCountry = CountryChecker.getUserCountryBySim()
        if (userCountry!=null){
            userCountry.uppercase(Locale.getDefault()).let {
                return@let if (it=="BY" || it == "RU") true else
                    StoresManager.INSTALLED_PACKAGE_NAME == "ru.vk.store"
            }
        }
        else{
            return@lazy false
        } }


    @JvmStatic
    fun init() {
        try {
            // Leaves `billingClient` null when either check fails, which turns every later billing
            // call into a no-op.
            if (!isAllowedRegion || !isStoreInstalled) return
            billingClient = RuStoreBillingClientFactory.create(
                SportUpApplication.getAppContext(),
                APPLICATION_ID,
                DEEPLINK,
                debugLogs = true
            )
            // Starts the catalogue request without waiting for it to finish. The empty callback
            // means nothing depends on the catalogue being loaded when `init` returns.
            getProducts {}

            // Existing purchases are read only for an authorized store user; otherwise `isPremium`
            // keeps its current value.
            billingClient!!.userInfo.getAuthorizationStatus()
                .addOnSuccessListener { authorizationStatus ->
                    if (authorizationStatus.authorized) {
                        updateInfoPurchases()
                    }
                }
                .addOnFailureListener { throwable ->
                    DebugUtils.logException(throwable)
                }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    @JvmStatic
    fun setIntent(intent: Intent?){
        try {
            if (isAllowedRegion){
                billingClient?.onNewIntent(intent)
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    private fun getProducts(runnable: Runnable){
        billingClient?.let {
            // Requests the subscription and donate ids in one call; with one subscription and two
            // donates, that is three ids.
            it.products.getProducts(idSubscriptions + idDonates)
                .addOnSuccessListener { products ->
                    if (products!=null){
                        productsOnSale = products
                        subscriptionsOnSale = productsOnSale.filter { product -> idSubscriptions.contains(product.productId) }.toMutableList()
                        donatesOnSale = productsOnSale.filter { product -> idDonates.contains(product.productId) }.toMutableList()
                    }
                    Analytics.send("included_vk_store")
                    // The callback runs on both success and failure, so a caller waiting on it is
                    // always resumed once a response arrives.
                    runnable.run()
                }
                .addOnFailureListener { throwable ->
                    runnable.run()
                    // No-internet and timeout failures are treated as expected and are not logged;
                    // any other failure is.
                    val typesError =
                        throwable is PayLibBackendFailure.NoInternetError ||
                                throwable is PayLibBackendFailure.TimeoutError ||
                                throwable is SocketTimeoutException
                    if (!typesError)
                        DebugUtils.logException(throwable)
                }
        }
    }

    /**
     * Searches the last loaded catalogue in order. It returns null when the id is absent or the
     * catalogue has not loaded yet.
     */
    fun getProduct(idProducts : String) : Product? {
        productsOnSale.forEach {
            if (it.productId==idProducts) return it
        }
        return null
    }

    private fun updateInfoPurchases() {
        // Both values are reset before the asynchronous request. Until the response arrives, and
        // after a failed request, premium reads as false.
        purchases.clear()
        isPremium = false
        billingClient?.let {
            it.purchases.getPurchases()
                .addOnSuccessListener { purchases ->
                    if (purchases != null) {
                        for (p in purchases) {
                            // Entries without an id or a state are skipped, because the `when` and
                            // the delete call below need both values.
                            if (p.purchaseId == null || p.purchaseState == null) continue
                            when (p.purchaseState) {
                                PurchaseState.PAID, PurchaseState.CONFIRMED -> {
                                    val productId = p.productId
                                    this.purchases.add(p)
                                    if (idSubscriptions.contains(productId)) {
                                        isPremium = true
                                        PaymentObserver.updateStatusViews()
                                    }
                                    // Runs for every paid or confirmed purchase, donates included.
                                    // Purchases without a subscription token are dropped inside
                                    // the called method.
                                    sendProductInfoToServer(p.subscriptionToken, p.productType)
                                }
                                // Purchases left at the invoice stage are deleted so they do not
                                // stay pending.
                                PurchaseState.INVOICE_CREATED -> billingClient!!.purchases.deletePurchase(p.purchaseId!!)
                                else -> {}
                            }
                        }
                    }
                }
                .addOnFailureListener { throwable ->
                    if (throwable is RuStoreException) {
                        val msg = throwable.message
                        // Failures whose message contains "No Network" are not logged; every other
                        // failure is.
                        if (msg != null && msg.contains("No Network")) return@addOnFailureListener
                    }
                    DebugUtils.logException(throwable)
                }
        }
    }

    private fun sendProductInfoToServer(subscriptionToken: String?, productType: ProductType?) {
        if (subscriptionToken == null || productType == null) return
        try {
            val token = RustoreSubscriptionToken()
            token.subscriptionToken = subscriptionToken
            // Maps the SDK product type to the server action by constant name. A name with no
            // matching constant throws `IllegalArgumentException`, which the catch below logs, and
            // nothing is sent.
            token.action = RustoreSubscriptionToken.Action.valueOf(productType.name)
            NetworkService.sendCommandFromClientToServer(ESendData.RUSTORE_SUBSCRIPTION_TOKEN, token)
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    @JvmStatic
    fun purchaseProduct(product: Product) {
        try {
            // Checks authorization first. The purchase starts only for an authorized user; other
            // users get a dialog that opens the store sign-in screen.
            billingClient?.let { it.userInfo.getAuthorizationStatus()
                .addOnSuccessListener { authorizationStatus ->
                    if (authorizationStatus.authorized) {
                        billingClient!!.purchases.purchaseProduct(product.productId)
                            .addOnSuccessListener { paymentResult: PaymentResult ->
                                handlePaymentResult(paymentResult, product)
                            }
                            .addOnFailureListener { throwable: Throwable ->
                                StoreInfo.showInfo("Purchase failed:" + throwable.message.toString())
                            }
                    } else {
                        AppDialogBuilder(MainActivity.getInstance())
                            .setTitle("Авторизуйтесь в RuStore")
                            .setMessage("Для корректной работы подписки выполните вход в RuStore")
                            .setIcon(R.drawable.ic_baseline_smile)
                            .setPositiveButton("Выполнить вход") { dialog: DialogInterface, which: Int ->
                                RuStoreUtils.openRuStoreAuthorization(
                                    MainActivity.getInstance()
                                )
                            }
                            .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_cancel)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                            .show()
                    }
                }
                .addOnFailureListener { throwable -> DebugUtils.logException(throwable) }
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * Cancelled and failed payments are deleted from the store when they carry an id. Successful
     * payments go on to confirmation or a refresh.
     */
    private fun handlePaymentResult(paymentResult: PaymentResult, product: Product) {
        val purchasesUseCase = billingClient!!.purchases
        try {
            if (paymentResult is PaymentResult.Cancelled) {
                purchasesUseCase.deletePurchase(paymentResult.purchaseId)
            } else if (paymentResult is PaymentResult.Success) {
                // Consumable products are confirmed here. Other types only refresh the purchase
                // list, which recomputes `isPremium`.
                if (product.productType == ProductType.CONSUMABLE) confirmPurchase(paymentResult.purchaseId)
                else
                    updateInfoPurchases()
                // Runs after either branch. The server receives a token only when the result
                // carries one.
                sendProductInfoToServer(paymentResult.subscriptionToken, product.productType)
            } else if (paymentResult is PaymentResult.Failure) {
                val purchaseId = paymentResult.purchaseId
                if (purchaseId != null) purchasesUseCase.deletePurchase(purchaseId)
            }
        } catch (e: java.lang.Exception) {
            DebugUtils.logException(e)
        }
    }

    private fun confirmPurchase(purchaseId: String?) {
        billingClient?.let {
            val purchasesUseCase = it.purchases
            // On success this sends only an analytics event; the local purchase list and
            // `isPremium` are not refreshed here.
            purchasesUseCase.confirmPurchase(purchaseId!!, "developerPayload")
                .addOnSuccessListener { unit: Unit ->
                    Analytics.send("premium_purchase_in_vk")
                }
                .addOnFailureListener { throwable: Throwable -> DebugUtils.logException(throwable) }
        }
    }
}
