/*
 * Picks the CreationExtras for a view model lookup. An explicit producer wins, then the owner's
 * default extras, and otherwise the empty extras.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class SpecificationListCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

  /**
   * The lazy owner is resolved only when the producer is absent, and an owner without a default
   * factory falls through to Empty.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
    ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
}
