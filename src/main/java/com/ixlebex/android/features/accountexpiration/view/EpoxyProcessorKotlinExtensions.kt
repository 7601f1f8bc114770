/*
 * Helpers let buildModels create an item model or a spacer model, apply the caller's block (for
 * example setting the id) and add the model to the collector in one call.
 */
package com.ixlebex.android.features.accountexpiration.view

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

inline fun ModelCollector.purchaseItem(
    model: ProductDetailItem,
    noinline clickListener: (ProductDetailItem) -> Unit,
    modelInitializer: PurchaseItemModel_.() -> Unit
) {
    PurchaseItemModel_(model, clickListener)
        .also(modelInitializer)
        .let { add(it) }
}

inline fun ModelCollector.purchaseSpace(modelInitializer: PurchaseSpaceModel_.() -> Unit) {
    PurchaseSpaceModel_()
        .also(modelInitializer)
        .let { add(it) }
}
