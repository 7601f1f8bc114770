/*
 * Returns the lazily resolved owner's ViewModelStore, which fixes where the second view model is
 * kept and how long it lasts.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SpecificationListSecondaryViewModelStoreProvider(
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
