/*
 * Chooses the factory for the second view model lookup. It prefers the owner's default factory and
 * falls back to the fragment's own.
 */
package com.ixlebex.specification.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class SpecificationListSecondaryViewModelFactoryProvider(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

  /**
   * For example, an owner that does not implement HasDefaultViewModelProviderFactory makes the
   * cast give null, so the fragment's factory is used.
   */
  override fun invoke(): ViewModelProvider.Factory =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
