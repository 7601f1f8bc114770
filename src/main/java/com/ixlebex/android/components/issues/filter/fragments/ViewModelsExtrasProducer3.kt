/*
 * Supplies CreationExtras for a view model lookup: a non-null result from the optional
 * caller-supplied producer wins, otherwise the lazily resolved owner's default extras are used, or
 * CreationExtras.Empty when the owner has no default factory.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtrasProducer3(
  private val `$extrasProducer`: Function0<CreationExtras>?,
  private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extrasProducer = `$extrasProducer`
    if (extrasProducer != null) {
      // A producer that returns null does not end the lookup; control falls through to the owner
      // path.
      val extras: CreationExtras? = extrasProducer.invoke()
      if (extras != null) {
        return extras
      }
    }

    // Fall back to the owner's default extras, or empty ones
    val owner = `$ownerDelegate`.value
    // Reading the lazy value resolves the owner on first access only, and later calls reuse it.
    val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
    return if (factory != null) {
      factory.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
