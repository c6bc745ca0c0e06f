// Stand-in for a RuStore billing purchase, its state and a payment result.
package ru.rustore.sdk.billingclient.model.purchase

import ru.rustore.sdk.billingclient.model.product.ProductType

class Purchase(
    val purchaseId: String?,
    val productId: String,
    val productType: ProductType?,
    val purchaseState: PurchaseState?,
    val subscriptionToken: String?,
)

enum class PurchaseState {
    INVOICE_CREATED,
    PAID,
    CONFIRMED,
}

sealed class PaymentResult {
    class Success(val purchaseId: String, val subscriptionToken: String?) : PaymentResult()
    class Cancelled(val purchaseId: String) : PaymentResult()
    class Failure(val purchaseId: String?) : PaymentResult()
}
