/*
 * Forwards each call straight to the given owner producer, so every invocation may return a
 * different owner.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class SpecificationListSecondaryOwnerProvider(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
