/*
 * Chooses the ViewModelProvider.Factory for the main view model lookup. It takes the owner's
 * default factory when the owner has one, and otherwise the fragment's.
 */
package com.ixlebex.specification.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class SpecificationListViewModelFactoryProvider(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

  /**
   * Reading owner.value resolves the lazy owner, and the safe cast returns null for owners without
   * a default factory.
   */
  override fun invoke(): ViewModelProvider.Factory =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
