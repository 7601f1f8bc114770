/*
 * Picks the ViewModelProvider.Factory for a view model lookup, preferring the lazily resolved
 * owner's non-null default factory and otherwise using the given fragment's default factory.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsFactoryProducer8(
  private val `$thisViewModels`: Fragment,
  private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Prefer the owner's default factory, else the fragment's
    val owner = `$ownerDelegate`.value
    val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
    // Only owners that implement HasDefaultViewModelProviderFactory are asked, and a null answer
    // is skipped so the fragment fallback below still applies.
    if (factory != null) {
      val defaultViewModelProviderFactory: ViewModelProvider.Factory? =
          factory.defaultViewModelProviderFactory
      if (defaultViewModelProviderFactory != null) {
        return defaultViewModelProviderFactory
      }
    }

    // Fallback for owners without a usable default factory; the fragment's default factory is
    // always non-null here.
    return `$thisViewModels`.defaultViewModelProviderFactory
  }
}
