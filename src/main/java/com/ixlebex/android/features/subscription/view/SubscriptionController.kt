package com.ixlebex.android.features.subscription.view

import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem
import com.ixlebex.android.features.accountexpiration.view.BasePurchaseController

/**
 * Epoxy controller to segregate and represent [ProductDetailItem] in a vertical recycler view
 *
 * @param onItemClickListener Listener to respond to item click events inside controller.
 */
class SubscriptionController(
  private val onItemClickListener: (ProductDetailItem) -> Unit
) : BasePurchaseController() {

  /**
   * Product ids key the items, so each productId must be unique within the list.
   */
  override fun buildModels(data: List<ProductDetailItem>) {
    data.forEachIndexed { index, subscription ->
      // Build each model with product details.
      subscriptionItem(subscription, subscription.isSelectable, onItemClickListener) {
        id(subscription.details.productId)
      }

      // Add a divider between items, but not after the last one.
      if (index < data.size - 1) {
        subscriptionDivider(true) {
          // Dividers are keyed by their position in the list.
          id(index)
        }
      }
    }
  }
}
