/*
 * Wraps an owner producer as a function object. It calls the producer again on every invocation
 * and caches nothing.
 */
package com.ixlebex.specification.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class SpecificationListOwnerProvider(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
