/*
 * Turns the product list into Epoxy models: one item per product, with its productId as the id,
 * and a spacer between neighbouring items.
 */
package com.ixlebex.android.features.accountexpiration.view

import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

class PurchaseController(
    private val onItemClickListener: (ProductDetailItem) -> Unit
) : BasePurchaseController() {

    override fun buildModels(data: List<ProductDetailItem>) = data.forEachIndexed { index, item ->
        purchaseItem(item, onItemClickListener) {
            id(item.details.productId)
        }
        // Skips the spacer after the last item, so three products give three items and two
        // spacers.
        if (index != data.size - 1) {
            purchaseSpace {
                id(data.size)
            }
        }
    }
}
