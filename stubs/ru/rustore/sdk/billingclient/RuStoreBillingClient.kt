// Stand-in for the RuStore billing client: the user is not authorized, nothing is on sale, nothing was bought, no payment goes through.
package ru.rustore.sdk.billingclient

import android.content.Context
import android.content.Intent
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.tasks.Task

object RuStoreBillingClientFactory {
    /**
     * Ignores every argument and builds a client that never talks to RuStore.
     */
    fun create(context: Context, consoleApplicationId: String, deeplinkScheme: String, debugLogs: Boolean = false): RuStoreBillingClient =
        RuStoreBillingClient()
}

class RuStoreBillingClient internal constructor() {
    val userInfo = UserInfoUseCase()
    val products = ProductsUseCase()
    val purchases = PurchasesUseCase()

    fun onNewIntent(intent: Intent?) {
    }
}

class AuthorizationStatus(val authorized: Boolean)

class UserInfoUseCase internal constructor() {
    /**
     * Always reports an unauthorized user, whereas the real SDK asks RuStore.
     */
    fun getAuthorizationStatus(): Task<AuthorizationStatus> = Task.success(AuthorizationStatus(false))
}

class ProductsUseCase internal constructor() {
    fun getProducts(productIds: List<String>): Task<List<Product>> = Task.success(emptyList())
}

class PurchasesUseCase internal constructor() {
    fun getPurchases(): Task<List<Purchase>> = Task.success(emptyList())

    fun purchaseProduct(productId: String): Task<PaymentResult> = Task.failure(RuStoreException("RuStore billing is not available"))

    fun confirmPurchase(purchaseId: String, developerPayload: String): Task<Unit> = Task.failure(RuStoreException("RuStore billing is not available"))

    fun deletePurchase(purchaseId: String) {
    }
}
