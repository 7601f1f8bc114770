/*
 * Returns the lazily resolved owner's ViewModelStore, which scopes the main view model to that
 * owner's lifetime.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SpecificationListViewModelStoreProvider(
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
