/*
 * Produces ViewModel creation extras from the caller's producer when one is given. Otherwise it
 * uses the owner's default extras, or empty extras if the owner has no default factory.
 */
package com.ixlebex.android.pdf

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DelegateCreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
      return extrasProducer?.invoke()
          ?: return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
              ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
