/*
 * Builders for the Epoxy models: each constructs the model with its constructor values, runs the
 * caller's initializer block, such as setting an id, and adds the model to the collector in one
 * call.
 */
package com.ixlebex.android.features.subscription.view

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

fun ModelCollector.subscriptionDivider(
  addOffset: Boolean,
  modelInitializer: SubscriptionDivider_.() -> Unit
) {
  // apply runs the initializer before add, so the id is already set when the collector receives
  // the model.
  add(SubscriptionDivider_(addOffset).apply(modelInitializer))
}

fun ModelCollector.subscriptionItem(
  model: ProductDetailItem,
  selectableEnabled: Boolean,
  clickListener: (ProductDetailItem) -> Unit,
  modelInitializer: SubscriptionItemModel_.() -> Unit
) {
  add(SubscriptionItemModel_(model, selectableEnabled, clickListener).apply(modelInitializer))
}
