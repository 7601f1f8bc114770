/*
 * Hands out the lazily resolved back-stack entry's ViewModelStore, so view models stored there
 * share that entry's lifetime.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class SpecificationListNavGraphViewModelStoreProvider(
  private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
