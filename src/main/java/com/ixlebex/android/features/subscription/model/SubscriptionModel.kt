/*
 * Read-only result of SubscriptionMapper, where banner fields and currentPlan are null when not
 * applicable and products defaults to empty.
 */
package com.ixlebex.android.features.subscription.model

import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

data class SubscriptionModel(
    val wasPlanPurchasedFromIAP: Boolean,
    val isTrial: Boolean,
    val bannerType: AlloyBanner.BannerType? = null,
    val bannerText: String? = null,
    val currentPlan: String? = null,
    val products: List<ProductDetailItem> = emptyList()
)
