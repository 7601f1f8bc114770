/*
 * Holds the product list as this controller's typed Epoxy data and keeps at most one item
 * selected. Each update copies every item with a new isSelected flag and hands the new list to
 * setData, which makes Epoxy call the subclass's buildModels again.
 */
package com.ixlebex.android.features.accountexpiration.view

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

abstract class BasePurchaseController : TypedEpoxyController<List<ProductDetailItem>>() {

    /**
     * currentData is null before the first setData, so updates then produce an empty list and
     * getSelectedItem returns null.
     */
    private fun getCurrentItems(): List<ProductDetailItem> = currentData ?: emptyList()

    // Toggles the matching product; every other item ends up deselected.
    fun updateSelectedItem(item: ProductDetailItem) {
        setData(getCurrentItems().map {
            it.copy(isSelected = when {
                it.isSelected && it.details.productId == item.details.productId -> false
                !it.isSelected && it.details.productId == item.details.productId -> true
                else -> false
            })
        })
    }

    /**
     * Same toggle keyed by a raw id. An id that matches no item clears every selection.
     */
    fun updateSelectedItemByProduct(productId: String) {
        setData(getCurrentItems().map {
            it.copy(isSelected = when {
                it.isSelected && it.details.productId == productId -> false
                !it.isSelected && it.details.productId == productId -> true
                else -> false
            })
        })
    }

    fun getSelectedItem() = getCurrentItems()
        .firstOrNull { it.isSelected }

}
