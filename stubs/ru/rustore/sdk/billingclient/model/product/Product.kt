// Stand-in for a RuStore billing product.
package ru.rustore.sdk.billingclient.model.product

import android.net.Uri

class Product(
    val productId: String,
    val productType: ProductType?,
    val title: String?,
    val description: String?,
    val priceLabel: String?,
    val imageUrl: Uri?,
    val subscription: ProductSubscription?,
)

enum class ProductType {
    NON_CONSUMABLE,
    CONSUMABLE,
    SUBSCRIPTION,
}

class ProductSubscription(val freeTrialPeriod: SubscriptionPeriod?)

class SubscriptionPeriod(val years: Int, val months: Int, val days: Int)
