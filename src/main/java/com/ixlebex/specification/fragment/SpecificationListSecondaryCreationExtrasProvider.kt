/*
 * Picks the CreationExtras for the second view model lookup. It uses the explicit producer first,
 * then the owner's default extras, then the empty extras.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class SpecificationListSecondaryCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

  /**
   * The lazy owner is touched only without a producer, and an owner lacking a default factory
   * yields CreationExtras.Empty.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
    ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
}
