/*
 * Supplies the back-stack entry's default factory for graph-scoped view models, resolving the lazy
 * entry on the first call.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class SpecificationListNavGraphViewModelFactoryProvider(
  private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory =
    backStackEntry.value.defaultViewModelProviderFactory
}
