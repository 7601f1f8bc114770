/*
 * Picks the CreationExtras for a view model scoped to a navigation graph. The explicit producer
 * wins, and otherwise the back-stack entry's defaults are used.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class SpecificationListNavGraphCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {

  /**
   * There is no Empty fallback here, and the lazy entry is resolved only when no producer is
   * given.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
    ?: backStackEntry.value.defaultViewModelCreationExtras
}
